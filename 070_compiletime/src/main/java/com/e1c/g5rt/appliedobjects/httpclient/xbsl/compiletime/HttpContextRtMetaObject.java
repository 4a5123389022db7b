/*
 * Runtime counterpart of the HTTP context script type. Its method, property and constructor lists
 * come from HttpContextCtMetaObject.INSTANCE, and calls arriving by number are forwarded to the
 * IHttpContextBslInterface implementation. Method 0, property 0 and constructors 0 and 1 are the
 * only numbers accepted. Any other number throws IllegalStateException carrying that number.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime;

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

public final class HttpContextRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,
														IMetaPropertyInvocationDemux,
														IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;

	private final IHttpContextBslInterface impl;

	/**
	 * Создаёт rt-мета-объект.
	 */
	public HttpContextRtMetaObject(IHttpContextBslInterface impl) {
		// Checked only when JVM assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(IHttpContextBslInterface.class, impl);
		this.impl = impl;
		// All three lists come from the same shared compile-time instance, so a descriptor added
		// there needs a matching case in the switches below.
		methods = createMethodsList(HttpContextCtMetaObject.INSTANCE.getPermanentMetaMethods());
		properties = createPropertiesList(HttpContextCtMetaObject.INSTANCE);
		ctors = createConstructorList(HttpContextCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return HttpContextCtMetaObject.OWNER;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
			case 0: {// УстановитьАутентификацию
				// params[0] is passed as a plain Object, with no cast or check here.
				return impl.setAuthentication(thisRef, params[0]);
			}
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	/**
	 * {@inheritDoc}
	 */
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
			case 0: {// Аутентификация, только для чтения
				return impl.getAuthentication(thisRef);
			}
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		// Always throws, since the only property is declared readonly() in the compile-time
		// descriptor.
		throw new IllegalStateException(Integer.toString(number));
	}

	/**
	 * {@inheritDoc}
	 */
	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		// The type argument is not consulted; only the number decides which constructor runs.
		switch (number) {
			// Unlike method and property calls there is no receiver. The new object comes from
			// impl, which also receives bslProcess.
			case 0: return impl.defaultConstructor(bslProcess);
			case 1: return impl.constructorByAuthentication(params[0], bslProcess);
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}

}
