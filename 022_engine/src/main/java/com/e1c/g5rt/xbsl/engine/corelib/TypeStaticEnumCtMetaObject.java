/*
 * Declares the compile-side members of the static enum form of the Type type: Items and ByName,
 * under ids 0 and 1. A single shared instance builds them into one immutable list. Unlike the
 * same-named methods in TypeCtMetaObject, neither method carries a condition on ValueType.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.List;

// Импл: TypeStaticEnumRtMetaObject
public final class TypeStaticEnumCtMetaObject
		extends CompileMetaObjectBase {

	/**
	 * Same owner as TypeCtMetaObject. It must precede INSTANCE because the constructor reads it
	 * while building the methods.
	 */
	public static final G5TypeSpec OWNER = TypeG5Type.INSTANCE;

	public static final TypeStaticEnumCtMetaObject INSTANCE = new TypeStaticEnumCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;

	private static List<ITypeCtMetaMethod> createMethodsList() {
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(2);

		// Returns an array parameterized with ValueType, while ByName returns a single ValueType
		// for a string name.
		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "Items", "Элементы", 0 /*id*/)
				.returns(MetaUtilsCt.set(G5ParameterizedType.parameterized(ArrayG5Type.INSTANCE, Arrays.asList(new ImmutableSet[]{MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType"))}))))
				.build());

		nonStaticMethods.add(CtMetaMethodBuilder
				.meth(OWNER, "ByName", "ПоИмени", 1 /*id*/)
				.returns(MetaUtilsCt.set(G5TypeVariable.typeVariable("ValueType")))
				.params(1)
				.p("Name", "Имя", StringG5Type.typeSet()) // Имя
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

	/**
	 * Private, so INSTANCE is the only instance, and the list is filled only here.
	 */
	private TypeStaticEnumCtMetaObject() {
		methods = createMethodsList();
	}
}
