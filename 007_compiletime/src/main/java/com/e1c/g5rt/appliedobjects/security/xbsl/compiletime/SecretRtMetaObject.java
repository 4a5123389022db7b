/*
 * Runtime dispatcher for a secret value type that overrides only the method-related members. Its
 * method list is built from SecretCtMetaObject.INSTANCE. callMethodN maps number 0 to impl.reveal
 * with the receiver and bslProcess, and any other number throws IllegalStateException with that
 * number.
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

public final class SecretRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,  IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

	private final java.util.List<ITypeRtMetaMethod> methods;
	private final ISecretBslInterface impl;

	public SecretRtMetaObject(final ISecretBslInterface impl)
	{
		// The check runs only with JVM assertions enabled.
		assert MetaUtilsRt.checkBslImplName(ISecretBslInterface.class, impl);

		this.impl = impl;

		methods = createMethodsList(SecretCtMetaObject.INSTANCE.getPermanentMetaMethods());
	}
	
	@Override
	public G5TypeSpec owner()
	{
		return SecretCtMetaObject.OWNER;
	}
	
	@Override
	public java.util.List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}
	
	@Override
	public Object callMethodN(int number, final Object receiver, final Object[] params, IBslProcess bslProcess)
	{
		Object thisRef = receiver;
		// Only the single method at index 0 is dispatched; params is not read.
		switch(number)
		{
			case 0:
			{
				return impl.reveal(thisRef, bslProcess);
			}
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}
}
