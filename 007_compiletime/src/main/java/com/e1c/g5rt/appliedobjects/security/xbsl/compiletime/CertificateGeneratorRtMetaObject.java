/*
 * Routes runtime calls on a certificate generator object to an ICertificateGeneratorBslInterface
 * implementation, selecting the target by the integer member number the runtime passes in. The
 * method, property and constructor lists are built once in the constructor from the
 * CertificateGeneratorCtMetaObject singleton's descriptors. callMethodN, getPropertyN,
 * setPropertyN and create each forward the receiver and arguments to one impl call. Any number
 * without a case throws IllegalStateException carrying that number.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;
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

import java.util.List;

import org.threeten.bp.Instant;

public final class CertificateGeneratorRtMetaObject
    extends MetaObjectBase
    implements
        IMetaMethodInvocationDemux,
        IMetaPropertyInvocationDemux,
        IMetaConstructorInvocationDemux
{

	private final List<ITypeRtMetaMethod> methods;

	private final List<ITypeRtMetaProperty> properties;

	private final List<IMetaConstructor> ctors;

	/**
	 * Every dispatched call goes here, with the runtime receiver passed as the first argument.
	 */
	private final ICertificateGeneratorBslInterface impl;

	public CertificateGeneratorRtMetaObject(ICertificateGeneratorBslInterface impl)
	{
		// Runs only when JVM assertions are enabled; otherwise the name check on impl is skipped
		// entirely.
		assert MetaUtilsRt.checkBslImplName(ICertificateGeneratorBslInterface.class, impl);
		this.impl = impl;
		// The runtime lists come from the compile-time singleton, so both views of the type draw
		// on one set of descriptors.
		this.methods = createMethodsList(CertificateGeneratorCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.properties = createPropertiesList(CertificateGeneratorCtMetaObject.INSTANCE);
		this.ctors = createConstructorList(CertificateGeneratorCtMetaObject.INSTANCE);
	}

	@Override
	public G5TypeSpec owner()
	{
		return CertificateGeneratorCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return this.methods;
	}

	@Override
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
	{
		// The receiver is passed through unchanged, so impl decides which generator instance the
		// call applies to.
		Object thisRef = receiver;
		switch (number)
		{
			case 0:
				return impl.createCertificate(thisRef);
			case 1:
				// params[1] is cast to String, so a value of another type fails here with
				// ClassCastException before impl runs, while params[0] goes through uncast.
				impl.setSubjectAttribute(thisRef, params[0], (String) params[1]);
				return null;
			case 2:
				impl.setCertificateSignaturePrivateKey(thisRef, params[0], params[1]);
				return null;
			case 3:
				impl.addCertificateRevocationListEndpoint(thisRef, (String) params[0]);
				return null;
			case 4:
				// Of the five methods, only number 4 is also handed the bslProcess.
				return impl.toString(thisRef, bslProcess);
		}
		// Reached for any number outside 0–4.
		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
	{
		return this.properties;
	}

	@Override
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
	{
		// Numbers 0–12 each map to one getter; a number above 12 falls through to the throw.
		Object thisRef = receiver;
		switch (number)
		{
			case 0:
				return impl.getSerialNumber(thisRef);
			case 1:
				return impl.getIssuer(thisRef);
			case 2:
				return impl.getSubject(thisRef);
			case 3:
				return impl.getValidFrom(thisRef);
			case 4:
				return impl.getValidTo(thisRef);
			case 5:
				return impl.getPublicKey(thisRef);
			case 6:
				return impl.getPrivateKey(thisRef);
			case 7:
				return impl.getCertificateSignaturePrivateKey(thisRef);
			case 8:
				return impl.getIssuerCertificate(thisRef);
			case 9:
				return impl.getCertificateSignatureHashAlgorithm(thisRef);
			case 10:
				return impl.getIssuerCertificateUrl(thisRef);
			case 11:
				return impl.getCertificateRevocationListEndpoints(thisRef);
			case 12:
				return impl.getOcspUrl(thisRef);
		}
		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
	{
		Object thisRef = receiver;
		// Only numbers 0, 2, 3, 4, 9, 10 and 12 have setters. Numbers 1, 5, 6, 7, 8 and 11 fall
		// through to the throw, so writing property 1 raises IllegalStateException("1").
		switch (number)
		{
			case 0:
				impl.setSerialNumber(thisRef, (ByteString) value);
				return;
			case 2:
				impl.setSubject(thisRef, (String) value);
				return;
			case 3:
				// The Instant here is the threetenbp backport type imported above, not
				// java.time.Instant.
				impl.setValidFrom(thisRef, (Instant) value);
				return;
			case 4:
				impl.setValidTo(thisRef, (Instant) value);
				return;
			case 9:
				// Numbers 9, 10 and 12 pass the value uncast, leaving any type checks to impl.
				impl.setCertificateSignatureHashAlgorithm(thisRef, value);
				return;
			case 10:
				impl.setIssuerCertificateUrl(thisRef, value);
				return;
			case 12:
				impl.setOcspUrl(thisRef, value);
				return;
		}
		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess)
	{
		switch (number)
		{
			case 0:
				// Only constructor number 0 exists. Its three arguments go to impl uncast, and the
				// type argument is not used.
				return impl.constructor(params[0], params[1], params[2]);
		}
		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors()
	{
		return this.ctors;
	}
}
