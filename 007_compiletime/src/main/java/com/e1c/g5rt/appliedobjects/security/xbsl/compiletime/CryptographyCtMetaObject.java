/*
 * Declares, for compile time, four instance methods of the type in OWNER, numbered 0 to 3 in the
 * order they are added. One looks a provider up by a string name, and the other three take no
 * arguments and each return one provider. The immutable list is built once when the INSTANCE
 * singleton is created, and the runtime counterpart derives its own methods from it.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.security.common.CryptoProviderG5Type;
import com.e1c.g5rt.appliedobjects.security.common.CryptographyG5Type;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class CryptographyCtMetaObject extends CompileMetaObjectBase
{
	public final static G5TypeSpec OWNER = CryptographyG5Type.INSTANCE;

	/**
	 * Relies on OWNER being initialized first, since createMethodsList reads it.
	 */
	public final static CryptographyCtMetaObject INSTANCE = new CryptographyCtMetaObject();

	private final List<ITypeCtMetaMethod> methods;

	private CryptographyCtMetaObject()
	{
		this.methods = createMethodsList();
	}

	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods =
			ImmutableList.builderWithExpectedSize(4);
		// ПолучитьКриптопровайдер(Имя: Строка)
		// Параметр: Имя - Тип(Строка)
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetCryptoProvider", "ПолучитьКриптопровайдер", 0)
		.returns(G5TypeSet.typeSetUndef(CryptoProviderG5Type.INSTANCE))
		.params(1)
		.p("Name", "Имя", StringG5Type.typeSet())
		.build()
		);
		// ПолучитьКриптоПро()
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetCryptoPro", "ПолучитьКриптоПро", 1)
		.returns(G5TypeSet.typeSet(CryptoProviderG5Type.INSTANCE))
		.build()
		);
		// ПолучитьКриптоПроJcsp()
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetCryptoProJcsp", "ПолучитьКриптоПроJcsp", 2)
		.returns(G5TypeSet.typeSet(CryptoProviderG5Type.INSTANCE))
		.build()
		);
		// ПолучитьBouncyCastle()
		nonStaticMethods.add(CtMetaMethodBuilder.meth(OWNER, "GetBouncyCastle", "ПолучитьBouncyCastle", 3)
		.returns(G5TypeSet.typeSet(CryptoProviderG5Type.INSTANCE))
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
