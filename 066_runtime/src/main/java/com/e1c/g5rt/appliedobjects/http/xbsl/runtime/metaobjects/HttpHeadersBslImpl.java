/*
 * Implements the script-facing header operations on HttpHeaders: construction, either empty or
 * from a script map, plus add, set, remove and clear calls that return the header object the
 * underlying call returns. Calls that take a header name and a value route
 * IllegalHttpHeaderNameException through check, so a bad name reaches scripts as
 * IllegalArgumentG5Exception. Array values are dispatched to the multi-value overloads.
 */
package com.e1c.g5rt.appliedobjects.http.xbsl.runtime.metaobjects;

import com.e1c.g5.rt.http.HttpHeaders;
import com.e1c.g5.rt.http.IHttpHeaders;
import com.e1c.g5.rt.http.errors.IllegalHttpHeaderNameException;
import com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects.IHttpHeadersBslInterface;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;

import java.util.Map;

import java8.util.function.Supplier;

public class HttpHeadersBslImpl
		implements IHttpHeadersBslInterface<HttpHeaders, IHttpHeaders, Object> {
	public static final HttpHeadersBslImpl INSTANCE = new HttpHeadersBslImpl();

	public HttpHeadersBslImpl() {
		super();
	}

	@Override
	public HttpHeaders ctor() {
		return new HttpHeaders(true);
	}

	@Override
	public HttpHeaders ctor(Object headers) {

		HttpHeaders result = new HttpHeaders(true);
		// The argument must be a script map; anything else fails here with ClassCastException.
		IG5ReadableMap<?, ?> map = (IG5ReadableMap<?, ?>) headers;

		for (Map.Entry<?, ?> header : map.asMap().entrySet()) {
			Object headerName = header.getKey();
			Object headerValue = header.getValue();

			// Non-string keys are rejected with a plain IllegalArgumentException whose message is
			// the key's text.
			if (!(headerName instanceof String)) {
				throw new IllegalArgumentException(headerName.toString());
			}

			try {
				// Iterable values go to the multi-value add overload; any other value is added as
				// one.
				if (headerValue instanceof Iterable) {
					result.add((String) headerName, (Iterable<?>) headerValue);
				} else {
					result.add((String) headerName, headerValue);
				}
			} catch (IllegalHttpHeaderNameException ex) {
				// This is the same conversion check performs, applied per entry; the first bad
				// name aborts the whole construction.
				throw new IllegalArgumentG5Exception(ex.getMessage(), ex);
			}
		}

		return result;
	}

	@Override
	public HttpHeaders add(HttpHeaders receiver, String headerName, Object headerValue) {
		return check(() ->
				{
					// Script arrays use the array overload; any other value, including null, goes
					// to the single-value one.
					if (headerValue instanceof IG5ReadableArray) {
						IG5ReadableArray<?> iArray = (IG5ReadableArray<?>) headerValue;
						return receiver.add(headerName, iArray);
					}
					return receiver.add(headerName, headerValue);
				});
	}

	@Override
	public HttpHeaders addHeaders(HttpHeaders receiver, IHttpHeaders headers) {
		return receiver.add(headers);
	}

	@Override
	public HttpHeaders set(HttpHeaders receiver, String key, Object value) {
		return check(() -> {
					if (value instanceof IG5ReadableArray) {
						IG5ReadableArray<?> iArray = (IG5ReadableArray<?>) value;
						return receiver.set(key, iArray);
					}
					return receiver.set(key, value);
				});
	}

	@Override
	public HttpHeaders setHeaders(HttpHeaders receiver, IHttpHeaders headers) {
		return receiver.set(headers);
	}

	@Override
	public HttpHeaders remove(HttpHeaders receiver, String headerName) {
		return receiver.remove(headerName);
	}

	@Override
	public HttpHeaders clear(HttpHeaders receiver) {
		return receiver.clear();
	}

	// Converts an invalid header name into an applied-level argument error
	private static <T> T check(Supplier<T> callable) {
		try {
			return callable.get();
		} catch (IllegalHttpHeaderNameException ex) {
			throw new IllegalArgumentG5Exception(ex.getMessage(), ex);
		}
	}
}
