/*
 * Runtime dispatcher for the certificate revocation list type, forwarding numbered calls to the
 * ICertificateRevocationListBslInterface implementation passed in. Method, property and
 * constructor lists come from CertificateRevocationListCtMetaObject.INSTANCE when this object is
 * built, and callers pass a member number to callMethodN, getPropertyN or create. No property can
 * be written: setPropertyN throws for every number. Only the file-based operations, writing to a
 * file and constructing from a file, receive the IBslProcess.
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

import java.util.List;

public final class CertificateRevocationListRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,
		IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;

	private final List<ITypeRtMetaProperty> properties;

	private final List<IMetaConstructor> ctors;

	private final ICertificateRevocationListBslInterface impl;

	public CertificateRevocationListRtMetaObject(ICertificateRevocationListBslInterface impl) {
		// Checked only when JVM assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(ICertificateRevocationListBslInterface.class, impl);

		this.impl = impl;
		this.methods = createMethodsList(CertificateRevocationListCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.properties = createPropertiesList(CertificateRevocationListCtMetaObject.INSTANCE);
		this.ctors = createConstructorList(CertificateRevocationListCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return CertificateRevocationListCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * Cases 4 and 5 call void methods, so the dispatcher returns null for them; the other cases
	 * return the implementation's result directly. Only case 5 passes bslProcess through. Numbers
	 * outside 0 to 5 throw IllegalStateException with the number as its message.
	 */
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		Object thisRef = receiver;

		switch (number) {
		case 0:
			return impl.verifySignature(thisRef, ((java.lang.Object) params[0]));
		case 1:
			return impl.getRevokedCertificates(thisRef);
		case 2:
			return impl.getRevokedCertificate(thisRef, ((java.lang.Object) params[0]));
		case 3:
			return impl.toBytes(thisRef);
		case 4:
			impl.writeToStream(thisRef, ((java.lang.Object) params[0]));
			return null;
		case 5:
			impl.writeToFile(thisRef, ((java.lang.Object) params[0]), bslProcess);
			return null;
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return this.properties;
	}

	/**
	 * Three readable properties, numbered 0 to 2; unlike the generator's dispatcher there is no
	 * revoked-certificates property, that list being reached through method 1 instead.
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
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * Every property is read-only, so any write attempt, whatever its number, throws
	 * IllegalStateException.
	 */
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		throw new IllegalStateException(Integer.toString(number));
	}

	/**
	 * Constructor 0 builds from data and constructor 1 from a file, the latter also receiving
	 * bslProcess. Both take one argument cast only to Object, so no ClassCastException can arise
	 * here.
	 */
	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		switch (number) {
		case 0:
			return impl.constructorFromData(
					((java.lang.Object) params[0]));
		case 1:
			return impl.constructorFromFile(
					((java.lang.Object) params[0]), bslProcess);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return this.ctors;
	}

}
