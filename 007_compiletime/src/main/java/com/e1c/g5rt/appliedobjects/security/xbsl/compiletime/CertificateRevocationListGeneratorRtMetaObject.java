/*
 * Runtime dispatcher for the certificate revocation list generator type: it turns numbered method,
 * property and constructor calls into calls on the ICertificateRevocationListGeneratorBslInterface
 * implementation given at construction. Its method, property and constructor lists are built in
 * the constructor from the shared CertificateRevocationListGeneratorCtMetaObject.INSTANCE. Callers
 * look a member up in those lists and pass its number to callMethodN, getPropertyN, setPropertyN
 * or create. Each dispatcher casts the raw parameter array to the Java types the implementation
 * expects, and throws IllegalStateException for a number it does not handle.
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

public final class CertificateRevocationListGeneratorRtMetaObject extends MetaObjectBase implements
		IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;

	private final List<ITypeRtMetaProperty> properties;

	private final List<IMetaConstructor> ctors;

	private final ICertificateRevocationListGeneratorBslInterface impl;

	public CertificateRevocationListGeneratorRtMetaObject(ICertificateRevocationListGeneratorBslInterface impl) {
		// The name check runs only when JVM assertions are enabled; with them off the
		// implementation is accepted without it.
		assert MetaUtilsRt.checkBslImplName(ICertificateRevocationListGeneratorBslInterface.class, impl);

		this.impl = impl;
		// All three lists are derived once from the compile-time singleton and then held unchanged
		// for the life of this object.
		this.methods = createMethodsList(
				CertificateRevocationListGeneratorCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.properties = createPropertiesList(CertificateRevocationListGeneratorCtMetaObject.INSTANCE);
		this.ctors = createConstructorList(CertificateRevocationListGeneratorCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return CertificateRevocationListGeneratorCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * Case 0 takes three arguments in the order bytes, instant, object, and case 1 takes two. A
	 * parameter of another Java type fails its cast with ClassCastException before the
	 * implementation is reached. The receiver is passed on unchanged as the first argument, and
	 * numbers other than 0 and 1 throw with the number as the message.
	 */
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		Object thisRef = receiver;

		switch (number) {
		case 0:
			return impl.addRevokedCertificate(
					thisRef, ((ByteString) params[0]), ((Instant) params[1]),
					((java.lang.Object) params[2]));
		case 1:
			return impl.createCertificateRevocationList(thisRef, ((java.lang.Object) params[0]),
					((java.lang.Object) params[1]));
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return this.properties;
	}

	/**
	 * Four readable properties, numbered 0 to 3; any other number throws IllegalStateException.
	 */
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		Object thisRef = receiver;

		switch (number) {
		case 0:
			return impl.getIssuer(thisRef);
		case 1:
			return impl.getValidFrom(thisRef);
		case 2:
			return impl.getNextUpdate(thisRef);
		case 3:
			return impl.getRevokedCertificates(thisRef);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * Only property 2, the number getPropertyN maps to getNextUpdate, can be written; setting 0,
	 * 1, 3 or any other number throws IllegalStateException.
	 */
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		Object thisRef = receiver;

		switch (number) {
		case 2:
			impl.setNextUpdate(thisRef, value);
			return;
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * Only constructor 0 exists here; it casts its two arguments to String and Instant, in that
	 * order, and returns whatever the implementation builds.
	 */
	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		switch (number) {
		case 0:
			return impl.constructor(
					((String) params[0]), ((Instant) params[1]));
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return this.ctors;
	}

}
