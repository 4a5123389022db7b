/*
 * Declares the compile-side members of the undefined value: GetType, ToString and Presentation,
 * under ids 0 to 2, none of which takes a parameter. A single shared instance builds the immutable
 * list in its private constructor and returns it unchanged.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class UndefinedCtMetaObject
		extends CompileMetaObjectBase {

	/**
	 * Declared above INSTANCE so that it is already set when the constructor builds the methods
	 * with it.
	 */
	public static final G5TypeSpec OWNER = UndefinedG5Type.INSTANCE;

	public static final UndefinedCtMetaObject INSTANCE = new UndefinedCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;

	private static List<ITypeCtMetaMethod> createMethodsList() {
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(3);

		// The result is a Type specialized with the set from typeSetUndef called with no
		// arguments, not with a set over Object.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "GetType", "ПолучитьТип", 0 /*id*/)
				.returns(G5TypeSet.typeSet(TypeG5Type.INSTANCE.specialize(G5TypeSet.typeSetUndef())))
				.build());

		// Unlike the same-named Type members, ToString and Presentation here are not marked as
		// overrides.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "ToString", "ВСтроку", 1 /*id*/)
				.returns(StringG5Type.typeSet())
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "Presentation", "Представление", 2 /*id*/)
				.returns(StringG5Type.typeSet())
				.build());

		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	@Override
	public G5TypeSpec owner() {
		return OWNER;
	}

	private UndefinedCtMetaObject() {
		methods = createMethodsList();
	}
}
