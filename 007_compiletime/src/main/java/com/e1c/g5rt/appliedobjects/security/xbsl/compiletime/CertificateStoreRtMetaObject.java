/*
 * Runtime dispatcher for the certificate store type, sending the seven numbered methods described
 * by CertificateStoreCtMetaObject to the ICertificateStoreBslInterface implementation supplied at
 * construction. The method list is derived once from the compile-time singleton, and case numbers
 * 0 to 6 follow the numbers given to each method there.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class CertificateStoreRtMetaObject extends MetaObjectBase implements
		IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;

	private final ICertificateStoreBslInterface impl;

	public CertificateStoreRtMetaObject(ICertificateStoreBslInterface impl) {
		// Checked only when JVM assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(ICertificateStoreBslInterface.class, impl);

		this.impl = impl;
		this.methods = createMethodsList(CertificateStoreCtMetaObject.INSTANCE.getPermanentMetaMethods());
	}

	public G5TypeSpec owner() {
		return CertificateStoreCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * Arguments are cast to the Java types that match the declared parameter type sets: String for
	 * aliases and subjects, ByteString for the serial number. Any number outside 0 to 6 throws
	 * IllegalStateException.
	 */
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		Object thisRef = receiver;

		switch (number) {
		case 0:
			return impl.getAliases(thisRef);
		case 1:
			return impl.getCertificates(thisRef);
		case 2:
			return impl.findCertificate(thisRef, ((String) params[0]));
		case 3:
			return impl.findBySerialNumber(thisRef, ((ByteString) params[0]));
		case 4:
			return impl.findBySubject(thisRef, ((String) params[0]));
		case 5:
			return impl.contains(thisRef, ((String) params[0]));
		// Size is declared to return a number type set, so the implementation's result goes
		// through MetaUtilsRt.asNum before it is handed back.
		case 6:
			return MetaUtilsRt.asNum(impl.size(
					thisRef));
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}
}
