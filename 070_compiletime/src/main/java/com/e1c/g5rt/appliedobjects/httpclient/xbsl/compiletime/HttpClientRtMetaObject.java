/*
 * Runtime counterpart of the HTTP client script type. It takes its method and property descriptors
 * from HttpClientCtMetaObject.INSTANCE. The script engine calls callMethodN or getPropertyN with a
 * member number, and the switch in each picks the matching impl method, passing the receiver
 * through unchanged as the object to act on. Every property is read-only, so the setter path fails
 * for any number.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NonNegativeValuesValidator;

import java.util.List;

import org.threeten.bp.Duration;

public final class HttpClientRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,
														IMetaPropertyInvocationDemux,
														IMetaConstructorInvocationDemux {

	/**
	 * Built once in the constructor from the compile-time descriptors, and returned as is by
	 * getPermanentMetaMethods.
	 */
	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;

	private final IHttpClientBslInterface impl;

	/**
	 * Создаёт rt-мета-объект.
	 */
	public HttpClientRtMetaObject(IHttpClientBslInterface impl) {
		// The check runs only when JVM assertions are enabled; without them the constructor
		// accepts impl unchecked.
		assert MetaUtilsRt.checkBslImplName(IHttpClientBslInterface.class, impl);
		this.impl = impl;
		methods = createMethodsList(HttpClientCtMetaObject.INSTANCE.getPermanentMetaMethods());
		properties = createPropertiesList(HttpClientCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return HttpClientCtMetaObject.OWNER;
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
		// Only numbers 0 to 17 are handled: 0 to 7 go to the with-calls, 8 to 16 each pass one
		// argument to a per-HTTP-method request call, and 17 passes two.
		switch (number) {
			case 0: {
				// Both timeout arguments go through NonNegativeValuesValidator before the cast to
				// Duration, so the check happens before impl is reached.
				NonNegativeValuesValidator.INSTANCE.validate(params[0]);
				return impl.withConnectionTimeout(thisRef, (Duration)params[0]);
			}
			case 1: {
				NonNegativeValuesValidator.INSTANCE.validate(params[0]);
				return impl.withRequestTimeout(thisRef, (Duration)params[0]);
			}
			case 2: {
				return impl.withProxy(thisRef, params[0]);
			}
			case 3: {
				return impl.withAuthentication(thisRef, params[0]);
			}
			case 4: {
				return impl.withBaseUrl(thisRef, params[0]);
			}
			case 5: {
				// The script-side value is converted with MetaUtilsRt.asInt rather than cast,
				// unlike the Duration and Boolean arguments in this switch.
				return impl.withMaxRedirects(thisRef, MetaUtilsRt.asInt(params[0], 0));
			}
			case 6: {
				return impl.withSecurityParameters(thisRef, params[0]);
			}
			case 7: {
				// A plain cast: a value of any other type than Boolean throws ClassCastException
				// here.
				return impl.withCryptoProTls(thisRef, (Boolean)params[0]);
			}
			case 8: {
				return impl.getRequest(thisRef, params[0]);
			}
			case 9: {
				return impl.postRequest(thisRef, params[0]);
			}
			case 10: {
				return impl.putRequest(thisRef, params[0]);
			}
			case 11: {
				return impl.headRequest(thisRef, params[0]);
			}
			case 12: {
				return impl.patchRequest(thisRef, params[0]);
			}
			case 13: {
				return impl.optionsRequest(thisRef, params[0]);
			}
			case 14: {
				return impl.deleteRequest(thisRef, params[0]);
			}
			case 15: {
				return impl.traceRequest(thisRef, params[0]);
			}
			case 16: {
				return impl.connectRequest(thisRef, params[0]);
			}
			case 17: {
				// This is the only entry that reads two parameters, and the first must be a String
				// or the cast fails.
				return impl.createRequest(thisRef, (String)params[0], params[1]);
			}
			// Any number outside 0 to 17 lands here, and the message carries only the number, for
			// example "18".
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
		// Numbers 0 to 5 map one to one onto impl getters, and each result is returned without
		// conversion.
		switch (number) {
			case 0: {
				return impl.getConnectionTimeout(thisRef);
			}
			case 1: {
				return impl.getRequestTimeout(thisRef);
			}
			case 2: {
				return impl.getMaxRedirects(thisRef);
			}
			case 3: {
				return impl.getBaseUrl(thisRef);
			}
			case 4: {
				return impl.getAuthentication(thisRef);
			}
			case 5: {
				return impl.getProxy(thisRef);
			}
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {/* Все свойства только для чтения */
		// The exception message is the property number, as in the default branches of the other
		// switches.
		throw new IllegalStateException(Integer.toString(number));
	}

}
