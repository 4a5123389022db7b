/*
 * Runs the encoding members at run time by forwarding numbered calls to an IEncodingBslInterface
 * implementation. The constructor builds its lists from EncodingCtMetaObject.INSTANCE, so the
 * member numbers fixed there are the cases handled here. Each switch maps one number to one impl
 * call.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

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

public final class EncodingRtMetaObject extends MetaObjectBase implements
		IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux,
		IMetaConstructorInvocationDemux {
	
	public EncodingRtMetaObject(IEncodingBslInterface impl) {
		// The naming check runs only when assertions are enabled. Without them, any implementation
		// is accepted.
		assert MetaUtilsRt.checkBslImplName(IEncodingBslInterface.class, impl);
		this.impl = impl;
		// The static list is used because ByAlias is declared in the compile-time static list, not
		// among permanent methods.
		staticMethods = createMethodsList(EncodingCtMetaObject.INSTANCE.getStaticMetaMethods());
		properties = createPropertiesList(EncodingCtMetaObject.INSTANCE);
	}
	
	@Override
	public G5TypeSpec owner() {
		return EncodingCtMetaObject.OWNER;
	}
	
	private final IEncodingBslInterface impl;
	private final List<ITypeRtMetaMethod> staticMethods;
	
		@Override
	public List<? extends ITypeRtMetaMethod> getStaticMetaMethods() {
		return staticMethods;
	}
	
	@Override
	public Object callMethodN(int number, Object receiver, Object[] params,
			IBslProcess bslProcess) {
		switch (number) {
		// ByAlias is static, so the receiver is ignored. Its single declared parameter arrives as
		// params[0]. It must be a String, or the cast throws ClassCastException.
		case 0:  return impl.byAlias((java.lang.String)params[0]);
		}
		// Reached by any number without a case; the message is just that number. For example, a
		// second static method added to the compile-time list but not here would fail with "1".
		throw new IllegalStateException(Integer.toString(number));
	}
	
	@Override
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		final java.lang.Object thisRef=receiver;
		switch (number) {
		case 0: return impl.getAlias(thisRef);
		}
		throw new IllegalStateException(Integer.toString(number));
	}
	
	@Override
	public void setPropertyN(int number, Object receiver, Object value,
			IBslProcess bslProcess) {
		// Alias is the only property and it is read-only, so every write attempt is rejected with
		// its number.
		throw new IllegalStateException(Integer.toString(number));
	}
	
	private final List<ITypeRtMetaProperty> properties;
	
	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}
	
}
