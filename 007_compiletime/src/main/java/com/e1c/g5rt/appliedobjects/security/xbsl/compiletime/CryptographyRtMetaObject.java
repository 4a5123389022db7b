/*
 * Runtime side of the cryptography type. getInstance hands out the object from impl, and
 * callMethodN routes a method number to the matching impl method, passing the receiver first. The
 * numbers must match the order in which the compile-time object declares its methods, because the
 * method list here is derived from that object.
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

public final class CryptographyRtMetaObject extends MetaObjectBase implements
		IMetaMethodInvocationDemux,
		IMetaPropertyInvocationDemux,
		IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaMethod> methods;
	private final ICryptographyBslInterface impl;

	public CryptographyRtMetaObject(ICryptographyBslInterface impl)
	{
		assert MetaUtilsRt.checkBslImplName(ICryptographyBslInterface.class, impl);
		this.impl = impl;
		this.methods = createMethodsList(CryptographyCtMetaObject.INSTANCE.getPermanentMetaMethods());
	}

	public G5TypeSpec owner()
	{
		return CryptographyCtMetaObject.OWNER;
	}

	/**
	 * Delegates straight to impl; bslProcess is not passed on.
	 */
	public Object getInstance(IBslProcess bslProcess)
	{
		return this.impl.getInstance();
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return this.methods;
	}

	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
	{
		Object thisRef = receiver;
		// For example, number 2 calls getCryptoProJcsp(receiver), while number 4 or any other
		// unlisted number throws IllegalStateException with the message "4".
		switch (number)
		{
		// ПолучитьКриптопровайдер(Имя: Строка)
		case 0:
			// Only case 0 reads params; a non-String first argument makes the cast throw
			// ClassCastException.
			return this.impl.getCryptoProvider(thisRef, (String)params[0]);
		// ПолучитьКриптоПро()
		case 1:
			return this.impl.getCryptoPro(thisRef);
		// ПолучитьКриптоПроJcsp()
		case 2:
			return this.impl.getCryptoProJcsp(thisRef);
		// ПолучитьBouncyCastle()
		case 3:
			return this.impl.getBouncyCastle(thisRef);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}
}
