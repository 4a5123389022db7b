/*
 * Declares, for compile time, the instance methods of the type in OWNER. There is one method,
 * ToString, numbered 0, which overrides the one from ObjectG5Type and returns a string; the list
 * is built once for the INSTANCE singleton.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.CryptoProviderG5Type;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class CryptoProviderCtMetaObject extends CompileMetaObjectBase
{
	public final static G5TypeSpec OWNER = CryptoProviderG5Type.INSTANCE;

	/**
	 * Must stay below OWNER, because createMethodsList reads OWNER during construction.
	 */
	public final static CryptoProviderCtMetaObject INSTANCE = new CryptoProviderCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;

	private CryptoProviderCtMetaObject()
	{
		this.methods = createMethodsList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods =
			ImmutableList.builderWithExpectedSize(1);
		// Number 0 selects case 0 in the runtime callMethodN, which calls impl.toString.
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "ToString", "ВСтроку", 0)
		.override(ObjectG5Type.INSTANCE)
		.returns(StringG5Type.typeSet())
		.build()
		);

		return nonStaticMethods.build();
	}

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
	{
		return this.methods;
	}

	public G5TypeSpec owner()
	{
		return OWNER;
	}
}
