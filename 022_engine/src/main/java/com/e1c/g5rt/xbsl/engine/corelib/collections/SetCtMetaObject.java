/*
 * Describes the Set type to the compiler through constructors alone; no methods are declared here.
 * Constructor 0 takes no arguments and constructor 1 takes an iterable over ItemType. The
 * immutable list is built once, when INSTANCE is created, and SetRtMetaObject derives its runtime
 * constructors from it.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5ParameterizedType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.collections.SetG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsCt;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"unused", "MismatchedReadAndWriteOfArray", "UnnecessaryLocalVariable"})
public final class SetCtMetaObject extends CompileMetaObjectBase {

	public static final G5TypeSpec OWNER = SetG5Type.INSTANCE;

	// OWNER is declared first because building ctors during INSTANCE creation reads it.
	public static final SetCtMetaObject INSTANCE = new SetCtMetaObject();

	private final List<CompileTimeMetaConstructor> ctors = createConstructorList();

	private SetCtMetaObject() {
	}

	@Override
	public G5TypeSpec owner() {
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors() {
		return this.ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList() {
		final ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(2);
		// Number 0 maps to impl.constructorDefault in SetRtMetaObject.create.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0).build());
		// Number 1 maps to impl.constructorCopy and accepts any iterable of ItemType, not only a
		// set.
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 1)
			.params(1)
			.p(
				"Iterable", "Обходимое",
				MetaUtilsCt.set(G5ParameterizedType.parameterized(
							IterableG5Type.INSTANCE,
							Arrays.asList(new ImmutableSet[]{MetaUtilsCt.set(G5TypeVariable.typeVariable("ItemType"))}))))
			.build());
		return constructors.build();
	}

}
