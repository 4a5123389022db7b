/*
 * Runtime counterpart of the HTTP request script type, built for a given compatibility mode. The
 * constructor asks HttpRequestCtMetaObject.get(cmptMode) for the descriptors and keeps that
 * instance. Numbered method calls and property accesses are then forwarded to the
 * IHttpRequestBslInterface implementation. Properties 0 to 8 can be read, but only 4 and 5 can be
 * written. Any unknown number throws IllegalStateException with the number as its message.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.PositiveValuesValidator;

import java.util.List;

import org.threeten.bp.Duration;

public final class HttpRequestRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,
														IMetaPropertyInvocationDemux,
														IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;

	private final IHttpRequestBslInterface impl;

	/**
	 * The mode-specific compile-time object; both lists below are built from it rather than from a
	 * shared singleton.
	 */
	private final HttpRequestCtMetaObject ctMOInstance;

	/**
	 * Создаёт rt-мета-объект.
	 * @param cmptMode - режим совместимости.
	 */
	public HttpRequestRtMetaObject(IHttpRequestBslInterface impl, G5CompatibilityMode cmptMode) {
		// Checked only when JVM assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(IHttpRequestBslInterface.class, impl);
		this.impl = impl;
		ctMOInstance = HttpRequestCtMetaObject.get(cmptMode);
		methods = createMethodsList(ctMOInstance.getPermanentMetaMethods());
		properties = createPropertiesList(ctMOInstance);
	}

	public G5TypeSpec owner() {
		// The owner comes from the static OWNER, not from ctMOInstance, so it is the same for
		// every compatibility mode.
		return HttpRequestCtMetaObject.OWNER;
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
			case 0: {
				return impl.addHeader(thisRef, (String)params[0], params[1]);
			}
			case 1: {
				return impl.addHeaders(thisRef, params[0]);
			}
			case 2: {
				return impl.setHeader(thisRef, (String)params[0], params[1]);
			}
			case 3: {
				// Method 3 goes to setHeadersMeth, while writing property 4 goes to setHeaders.
				// These are different impl entry points, so keep them distinct when renumbering.
				return impl.setHeadersMeth(thisRef, params[0]);
			}
			case 4: {
				return impl.removeHeader(thisRef, (String)params[0]);
			}
			case 5: {
				return impl.clearHeaders(thisRef);
			}
			case 6: {
				return impl.setContentType(thisRef, (String)params[0]);
			}
			case 7: {
				return impl.setCookies(thisRef, (String)params[0]);
			}
			case 8: {
				return impl.setUserAgent(thisRef, (String)params[0]);
			}
			case 9: {
				return impl.setAuthentication(thisRef, params[0]);
			}
			case 10: {
				return impl.setConnectionTimeout(thisRef, (Duration)params[0]);
			}
			case 11: {
				return impl.setRequestTimeout(thisRef, (Duration)params[0]);
			}
			case 12: {
				// Converted to int with MetaUtilsRt.asInt; the matching getter in property case 8
				// converts back with asNum.
				return impl.setMaxRedirect(thisRef, MetaUtilsRt.asInt(params[0], 0));
			}
			case 13: {
				return impl.setProxy(thisRef, params[0]);
			}
			case 14: {
				// Three setBody overloads share the name. Case 14 casts its argument to String,
				// case 16 passes it uncast, and case 17 adds a second argument that must pass
				// PositiveValuesValidator first.
				return impl.setBody(thisRef, (String)params[0]);
			}
			case 15: {
				// Along with execute in case 24, this is one of the only two calls here that also
				// receive bslProcess.
				return impl.setBodyFromFile(thisRef, params[0], bslProcess);
			}
			case 16: {
				return impl.setBody(thisRef, params[0]);
			}
			case 17: {
				PositiveValuesValidator.INSTANCE.validate(params[1]);
				return impl.setBody(thisRef, params[0], params[1]);
			}
			case 18: {
				// As with headers, method 18 uses setQueryOptionsMethod, while writing property 5
				// uses setQueryOptions.
				return impl.setQueryOptionsMethod(thisRef, params[0]);
			}
			case 19: {
				return impl.setQueryOption(thisRef, (String)params[0], params[1]);
			}
			case 20: {
				return impl.addQueryOptions(thisRef, params[0]);
			}
			case 21: {
				return impl.addQueryOption(thisRef, (String)params[0], params[1]);
			}
			case 22: {
				return impl.clearQueryOptions(thisRef);
			}
			case 23: {
				return impl.removeQueryOption(thisRef, (String)params[0]);
			}
			case 24: {
				return impl.execute(thisRef, params[0], bslProcess);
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
			case 0: {
				return impl.getAuthentication(thisRef);
			}
			case 1: {
				return impl.getProxy(thisRef);
			}
			case 2: {
				return impl.getMethod(thisRef);
			}
			case 3: {
				return impl.getAbsoluteUrl(thisRef);
			}
			case 4: {
				return impl.getHeaders(thisRef);
			}
			case 5: {
				return impl.getQueryOptions(thisRef);
			}
			case 6: {
				return impl.getRequestTimeout(thisRef);
			}
			case 7: {
				return impl.getConnectionTimeout(thisRef);
			}
			case 8: {
				// The only property converted before return: the redirect count from impl is
				// wrapped by MetaUtilsRt.asNum. Every other getter returns impl's value as is.
				return MetaUtilsRt.asNum(impl.getMaxRedirects(thisRef));
			}
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		Object thisRef = receiver;
		// Записываемы только заголовки (4) и параметры запроса (5)
		switch (number) {
			// These are the same numbers as the headers and query-options getters, so reading or
			// writing property 4 or 5 reaches the paired impl getter or setter.
			case 4: {
				impl.setHeaders(thisRef, value);
				return;
			}
			case 5: {
				impl.setQueryOptions(thisRef, value);
				return;
			}
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

}
