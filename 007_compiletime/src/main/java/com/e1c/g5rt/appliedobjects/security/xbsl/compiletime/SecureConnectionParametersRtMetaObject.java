/*
 * Connects the secure connection parameters script type to ISecureConnectionParametersBslInterface
 * at run time. Its property and constructor lists come from
 * SecureConnectionParametersCtMetaObject.INSTANCE. getPropertyN, setPropertyN and create switch on
 * the same index numbers that object assigned. The KeyStore value is the one value routed through
 * MetaUtilsRt conversions in both directions: undefToNull on the way into impl, and nullToUndef on
 * the way out.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

public final class SecureConnectionParametersRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,  IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

	private final java.util.List<ITypeRtMetaProperty> properties;
	private final java.util.List<IMetaConstructor> ctors;
	private final ISecureConnectionParametersBslInterface impl;

	public SecureConnectionParametersRtMetaObject(final ISecureConnectionParametersBslInterface impl)
	{
		assert MetaUtilsRt.checkBslImplName(ISecureConnectionParametersBslInterface.class, impl);

		this.impl = impl;

		properties = createPropertiesList(SecureConnectionParametersCtMetaObject.INSTANCE);
		ctors = createConstructorList(SecureConnectionParametersCtMetaObject.INSTANCE);
	}
	
	@Override
	public G5TypeSpec owner()
	{
		return SecureConnectionParametersCtMetaObject.OWNER;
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
		switch(number)
		{
			case 0:
			{
				return impl.getCertificateStore(thisRef);
			}
			case 1:
			{
				// Wrapped in nullToUndef because the compile-time description of KeyStore uses
				// typeSetUndef. The other getters return impl's value as is.
				return MetaUtilsRt.nullToUndef(impl.getKeyStore(thisRef));
			}
			case 2:
			{
				return impl.getKeyStorePassword(thisRef);
			}
			case 3:
			{
				return impl.getWithoutCertificateCheck(thisRef);
			}
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}
	
	@Override
	public void setPropertyN(int number, final Object receiver, Object value, IBslProcess bslProcess)
	{
		Object thisRef = receiver;
		// Only number 3, WithoutCertificateCheck, is writable, matching the one property declared
		// without readonly(). The cast throws ClassCastException if value is anything other than a
		// Boolean or null.
		switch(number)
		{
			case 3:
			{
				impl.setWithoutCertificateCheck(thisRef, (Boolean) value);
				return;
			}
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
				// params[1] is passed through undefToNull, params[2] is cast to String, and
				// params[0] is passed on unchanged.
				return impl.ctorWithStore(params[0], MetaUtilsRt.undefToNull(params[1]), (String) params[2]);
			}
			case 1:
			{
				// No parameters are declared for this constructor, so params is not read.
				return impl.ctor();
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
