/*
 * Describes, at compile time, the three methods every Object exposes, GetType, ToString and
 * Presentation, each with an English name, a Russian name, an index and a return type. The three
 * descriptors are public constants, and the singleton INSTANCE gathers them into an immutable list
 * in index order. ObjectRtMetaObject reads that list through getPermanentMetaMethods and
 * dispatches calls by the same indices.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ObjectCtMetaObject extends CompileMetaObjectBase {

	public static final G5TypeSpec OWNER = ObjectG5Type.INSTANCE;
	/**
	 * GetType returns a Type specialized over an Object type set that also admits undefined,
	 * rather than a plain Type.
	 */
	public static final ITypeCtMetaMethod GETTYPE_METH = CtMetaMethodBuilder.meth(OWNER, "GetType", "ПолучитьТип", 0)
			.returns(G5TypeSet.typeSet(TypeG5Type.INSTANCE.specialize(G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE))))
			.build();
	public static final ITypeCtMetaMethod TOSTRING_METH = CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 1)
		.returns(StringG5Type.typeSet())
		.build();
	public static final ITypeCtMetaMethod PRESENTATION_METH = CtMetaMethodBuilder.meth(OWNER, "Presentation", "Представление", 2)
		.returns(StringG5Type.typeSet())
		.build();
	/**
	 * INSTANCE must stay below the three method constants: static fields initialize in textual
	 * order, and the constructor reads them, so moving it up would hand nulls to
	 * ImmutableList.Builder.add, which rejects nulls.
	 */
	public static final ObjectCtMetaObject INSTANCE = new ObjectCtMetaObject();
	private final List<ITypeCtMetaMethod> methods;

	private static List<ITypeCtMetaMethod> createMethodsList() {
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(3);
		nonStaticMethods.add(GETTYPE_METH);
		nonStaticMethods.add(TOSTRING_METH);
		nonStaticMethods.add(PRESENTATION_METH);
		return nonStaticMethods.build();
	}

	private ObjectCtMetaObject() {
		this.methods = createMethodsList();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	@Override
	public G5TypeSpec owner() {
		return OWNER;
	}
}
