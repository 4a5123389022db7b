/*
 * Runtime dispatcher for the key pair type, forwarding numbered calls to the
 * ICryptoKeyPairBslInterface implementation given at construction. Its method and property lists
 * are derived once from CryptoKeyPairCtMetaObject.INSTANCE, which numbers ToString as method 0 and
 * the private and public keys as properties 0 and 1. Reads go through getPropertyN, and every
 * write is refused.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class CryptoKeyPairRtMetaObject extends MetaObjectBase implements
		IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;

	private final List<ITypeRtMetaProperty> properties;

	private final ICryptoKeyPairBslInterface impl;

	public CryptoKeyPairRtMetaObject(ICryptoKeyPairBslInterface impl) {
		// Checked only when JVM assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(ICryptoKeyPairBslInterface.class, impl);

		this.impl = impl;
		this.methods = createMethodsList(CryptoKeyPairCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.properties = createPropertiesList(CryptoKeyPairCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return CryptoKeyPairCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		Object thisRef = receiver;

		switch (number) {
		case 0:
			// This is the interface's one-argument toString taking the receiver, not Java's
			// Object.toString of the implementation itself.
			return impl.toString(
					thisRef);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return this.properties;
	}

	/**
	 * Property 0 yields the private key and 1 the public key, matching the numbers in
	 * CryptoKeyPairCtMetaObject; any other number throws IllegalStateException.
	 */
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		Object thisRef = receiver;

		switch (number) {
		case 0:
			return impl.getPrivateKey(thisRef);
		case 1:
			return impl.getPublicKey(thisRef);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * Both properties are declared read-only at compile time, so every write ends here with
	 * IllegalStateException.
	 */
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		throw new IllegalStateException(Integer.toString(number));
	}

}
