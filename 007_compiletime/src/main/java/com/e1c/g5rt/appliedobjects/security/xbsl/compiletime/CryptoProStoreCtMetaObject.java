/*
 * Declares, for compile time, the single constructor of the type given by OWNER: one string
 * parameter with English and Russian names. It is built once into an immutable list held by the
 * INSTANCE singleton and returned from getMetaConstructors.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.CryptoProStoreG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.mogen.rtlib.CompileTimeMetaConstructor;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaCtorBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class CryptoProStoreCtMetaObject extends CompileMetaObjectBase
{
	public final static G5TypeSpec OWNER = CryptoProStoreG5Type.INSTANCE;

	/**
	 * OWNER is declared above this line, so it is already set when the constructor runs
	 * createConstructorList; swapping the two would pass null to ctor.
	 */
	public final static CryptoProStoreCtMetaObject INSTANCE = new CryptoProStoreCtMetaObject();

	private final List<CompileTimeMetaConstructor> ctors;

	private CryptoProStoreCtMetaObject()
	{
		this.ctors = createConstructorList();
	}

	public G5TypeSpec owner()
	{
		return OWNER;
	}

	@Override
	public List<? extends IParameterCollection> getMetaConstructors()
	{
		return this.ctors;
	}

	private static List<CompileTimeMetaConstructor> createConstructorList()
	{
		ImmutableList.Builder<CompileTimeMetaConstructor> constructors = ImmutableList.builderWithExpectedSize(1);
		// Конструктор(ТипХранилища: Строка)
		constructors.add(CtMetaCtorBuilder.ctor(OWNER, 0)
		.params(1)
		.p("StoreType", "ТипХранилища", StringG5Type.typeSet(), "HDImageStore")
		.build()
		);

		return constructors.build();
	}
}
