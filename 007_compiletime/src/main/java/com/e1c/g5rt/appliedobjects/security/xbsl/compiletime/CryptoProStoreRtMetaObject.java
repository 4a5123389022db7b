/*
 * Runtime side of the same type. It reuses the constructor list derived from the compile-time
 * singleton and turns a constructor call, identified by its number, into a call on the injected
 * impl.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class CryptoProStoreRtMetaObject extends MetaObjectBase implements
		IMetaMethodInvocationDemux,
		IMetaPropertyInvocationDemux,
		IMetaConstructorInvocationDemux
{
	private final List<IMetaConstructor> ctors;
	private final ICryptoProStoreBslInterface impl;

	public CryptoProStoreRtMetaObject(ICryptoProStoreBslInterface impl)
	{
		// The check runs only when assertions are enabled, so it adds no cost otherwise.
		assert MetaUtilsRt.checkBslImplName(ICryptoProStoreBslInterface.class, impl);
		this.impl = impl;
		this.ctors = createConstructorList(CryptoProStoreCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner()
	{
		return CryptoProStoreCtMetaObject.OWNER;
	}

	public Object create(IG5Type type, int number, Object[] params,	IBslProcess bslProcess)
	{
		// Numbers come from the compile-time declaration, where only 0 exists; any other number
		// throws IllegalStateException carrying that number, so 1 gives the message "1".
		switch (number)
		{
		// Конструктор(ТипХранилища: Строка)
		case 0:
			// The cast throws ClassCastException if the first argument is not a String.
			return this.impl.constructor((String)params[0]);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors()
	{
		return this.ctors;
	}
}
