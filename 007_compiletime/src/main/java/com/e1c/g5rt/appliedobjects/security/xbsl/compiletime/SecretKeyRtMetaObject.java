/*
 * Dispatches script calls on a secret key object to ISecretKeyBslInterface. The method, property
 * and constructor descriptions are copied from SecretKeyCtMetaObject.INSTANCE when the object is
 * constructed. callMethodN, getPropertyN and create each turn an index number into one impl call,
 * passing the script object along as receiver. Unknown numbers raise IllegalStateException
 * carrying the number.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NotEmptyStringValidator;

public final class SecretKeyRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,  IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

	private final java.util.List<ITypeRtMetaMethod> methods;
	private final java.util.List<ITypeRtMetaProperty> properties;
	private final java.util.List<IMetaConstructor> ctors;
	private final ISecretKeyBslInterface impl;

	public SecretKeyRtMetaObject(final ISecretKeyBslInterface impl)
	{
		// The check runs only with JVM assertions enabled.
		assert MetaUtilsRt.checkBslImplName(ISecretKeyBslInterface.class, impl);

		this.impl = impl;

		methods = createMethodsList(SecretKeyCtMetaObject.INSTANCE.getPermanentMetaMethods());
		properties = createPropertiesList(SecretKeyCtMetaObject.INSTANCE);
		ctors = createConstructorList(SecretKeyCtMetaObject.INSTANCE);
	}
	
	@Override
	public G5TypeSpec owner()
	{
		return SecretKeyCtMetaObject.OWNER;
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
		// Number 0 returns impl.getData and number 1 returns impl.toString, and both receive only
		// the receiver. params and bslProcess are ignored here, unlike the generator's toString,
		// which also takes bslProcess.
		switch(number)
		{
			case 0:
			{
				return impl.getData(thisRef);
			}
			case 1:
			{
				return impl.toString(thisRef);
			}
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}
	
	@Override
	public java.util.List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
	{
		return properties;
	}
	
	@Override
	public Object getPropertyN(int number, final Object receiver, IBslProcess bslProcess)
	{
		Object thisRef = receiver;
		// Property 0 is the only number handled; any other number throws.
		switch(number)
		{
			case 0:
			{
				return impl.getAlgorithm(thisRef);
			}
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}
	
	@Override
	public void setPropertyN(int number, final Object receiver, Object value, IBslProcess bslProcess)
	{
		// Every number throws, so no property of this type can be assigned through this path.
		switch(number)
		{
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}
	
	@Override
	public Object create(IG5Type type, int number, final Object[] params, IBslProcess bslProcess)
	{
		switch(number)
		{
			case 0:
			{
				// Only params[2] is checked for a non-empty string here, whereas the generator
				// checks both params[1] and params[2]. params must hold at least three entries.
				NotEmptyStringValidator.INSTANCE.validate(params[2]);
				return impl.constructor(params[0], params[1], params[2]);
			}
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}
	
	@Override
	public java.util.List<? extends IMetaConstructor> getMetaConstructors()
	{
		return ctors;
	}
}
