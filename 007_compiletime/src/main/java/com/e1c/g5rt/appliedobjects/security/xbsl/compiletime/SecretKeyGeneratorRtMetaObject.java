/*
 * Connects the script-visible secret key generator type to its Java implementation at run time.
 * The constructor builds the method, static method, property and constructor lists from
 * SecretKeyGeneratorCtMetaObject.INSTANCE. The runtime then calls callMethodN, getPropertyN or
 * create with an index number, and a switch turns that number into one call on impl. The script
 * object arrives as receiver and is passed to impl unchanged, so impl holds all per-object state.
 * A number that no switch handles raises IllegalStateException, with the number as its message.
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
import com.e1c.g5rt.xbsl.mogen.utils.validators.NonNegativeValuesValidator;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NotEmptyStringValidator;

public final class SecretKeyGeneratorRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,  IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

	private final java.util.List<ITypeRtMetaMethod> methods;
	private final java.util.List<ITypeRtMetaMethod> staticMethods;
	private final java.util.List<ITypeRtMetaProperty> properties;
	private final java.util.List<IMetaConstructor> ctors;
	/**
	 * Every dispatched call ends here. Apart from this field and the description lists, the class
	 * keeps no state.
	 */
	private final ISecretKeyGeneratorBslInterface impl;

	public SecretKeyGeneratorRtMetaObject(final ISecretKeyGeneratorBslInterface impl)
	{
		// This check runs only when JVM assertions are enabled; without them the constructor does
		// not check impl at all.
		assert MetaUtilsRt.checkBslImplName(ISecretKeyGeneratorBslInterface.class, impl);

		this.impl = impl;

		// All four lists come from the same compile-time object whose OWNER this class reports, so
		// both views describe one type.
		methods = createMethodsList(SecretKeyGeneratorCtMetaObject.INSTANCE.getPermanentMetaMethods());
		staticMethods = createMethodsList(SecretKeyGeneratorCtMetaObject.INSTANCE.getStaticMetaMethods());
		properties = createPropertiesList(SecretKeyGeneratorCtMetaObject.INSTANCE);
		ctors = createConstructorList(SecretKeyGeneratorCtMetaObject.INSTANCE);
	}
	
	@Override
	public G5TypeSpec owner()
	{
		return SecretKeyGeneratorCtMetaObject.OWNER;
	}
	
	@Override
	public java.util.List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}
	
	@Override
	public java.util.List<? extends ITypeRtMetaMethod> getStaticMetaMethods()
	{
		return staticMethods;
	}
	
	@Override
	public Object callMethodN(int number, final Object receiver, final Object[] params, IBslProcess bslProcess)
	{
		// Number 2 goes to the no-argument generateSecretKey and never reads receiver. Numbers 0
		// and 1 fall through to the inner switch, which passes receiver on. So number 0 reaches
		// the same-named overload that takes the object, and number 2 reaches the one without it.
		switch(number)
		{
			// static method, called without a receiver
			case 2:
			{
				return impl.generateSecretKey();
			}
			default:
			{
				Object thisRef = receiver;
				switch(number)
				{
					case 0:
					{
						return impl.generateSecretKey(thisRef);
					}
					case 1:
					{
						// toString is the only method here that also receives bslProcess.
						return impl.toString(thisRef, bslProcess);
					}
					default: throw new IllegalStateException(Integer.toString(number));
				}
			}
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
		// Each property number maps to exactly one impl getter; bslProcess is not used.
		switch(number)
		{
			case 0:
			{
				return impl.getAlgorithm(thisRef);
			}
			case 1:
			{
				return impl.getCryptoProvider(thisRef);
			}
			case 2:
			{
				return impl.getSize(thisRef);
			}
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}
	
	@Override
	public void setPropertyN(int number, final Object receiver, Object value, IBslProcess bslProcess)
	{
		// No property number is accepted, so every assignment attempt through this path throws
		// IllegalStateException.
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
				// Both validators run on params[1] and params[2] before impl.constructor is
				// reached, while params[0] is passed on without a check. params must hold at least
				// three entries.
				NotEmptyStringValidator.INSTANCE.validate(params[1]);
				NonNegativeValuesValidator.INSTANCE.validate(params[2]);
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
