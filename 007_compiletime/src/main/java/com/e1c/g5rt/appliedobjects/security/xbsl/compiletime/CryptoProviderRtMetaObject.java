/*
 * Runtime side of the provider type. Its method list is derived from the compile-time singleton's
 * permanent methods, and callMethodN maps a method number to the matching call on the injected
 * impl, passing the receiver as the object acted on.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class CryptoProviderRtMetaObject extends MetaObjectBase implements
		IMetaMethodInvocationDemux,
		IMetaPropertyInvocationDemux,
		IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaMethod> methods;
	private final ICryptoProviderBslInterface impl;

	public CryptoProviderRtMetaObject(ICryptoProviderBslInterface impl)
	{
		// Evaluated only when assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(ICryptoProviderBslInterface.class, impl);
		this.impl = impl;
		this.methods = createMethodsList(CryptoProviderCtMetaObject.INSTANCE.getPermanentMetaMethods());
	}

	public G5TypeSpec owner()
	{
		return CryptoProviderCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return this.methods;
	}

	/**
	 * ToString takes no arguments, so only the receiver is passed on. Number 0 calls
	 * impl.toString(receiver), and any other number throws IllegalStateException with the number
	 * as its message.
	 */
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
	{
		Object thisRef = receiver;
		switch (number)
		{
		case 0:
			return this.impl.toString(thisRef);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}
}
