/*
 * Backs the read-only header script type over IHttpHeaders. The constructor fills a mutable
 * HttpHeaders from a script map and returns it wrapped by ReadableHttpHeaders. The remaining
 * methods are lookups that forward to the receiver and wrap string lists as script arrays.
 */
package com.e1c.g5rt.appliedobjects.http.xbsl.runtime.metaobjects;

import com.e1c.g5.rt.http.HttpHeaders;
import com.e1c.g5.rt.http.IHttpHeaders;
import com.e1c.g5.rt.http.errors.IllegalHttpHeaderNameException;
import com.e1c.g5rt.appliedobjects.http.common.ReadableHttpHeaders;
import com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects.IReadableHttpHeadersBslInterface;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReadableHttpHeadersBslImpl 
	implements IReadableHttpHeadersBslInterface<IHttpHeaders>
{
	public static final ReadableHttpHeadersBslImpl INSTANCE
		= new ReadableHttpHeadersBslImpl();

	@Override
	public IHttpHeaders ctor(Object headers) {
		HttpHeaders result = new HttpHeaders(true);
		// Same map conversion as the mutable headers constructor: non-string keys raise
		// IllegalArgumentException, iterable values use the multi-value add, and bad names become
		// IllegalArgumentG5Exception.
		IG5ReadableMap<?, ?> map = (IG5ReadableMap<?, ?>) headers;
		for (Map.Entry<?, ?> header : map.asMap().entrySet()) {
			Object headerName = header.getKey();
			Object headerValue = header.getValue();

			if (!(headerName instanceof String)) {
				throw new IllegalArgumentException(headerName.toString());
			}

			try {
				if (headerValue instanceof Iterable) {
					result.add((String) headerName, (Iterable<?>) headerValue);
				} else {
					result.add((String) headerName, headerValue);
				}
			} catch (IllegalHttpHeaderNameException ex) {
				throw new IllegalArgumentG5Exception(ex.getMessage(), ex);
			}
		}

		// Only the wrapper is returned, so scripts see the filled headers through the readable
		// type.
		return ReadableHttpHeaders.wrap(result);
	}

	@Override
	public String getFirst(IHttpHeaders receiver, String headerName) {
		return receiver.get(headerName);
	}

	@Override
	public IG5ReadableArray<String> getAll(IHttpHeaders receiver, String headerName) {
		List<String> result = receiver.getAll(headerName);
		// The list from getAll is wrapped as a string-typed script array.
		return G5ReadableArray.wrapItems(StringG5Type.INSTANCE, result);
	}

	@Override
	public boolean contains(IHttpHeaders receiver, String headerName) {
		return receiver.contains(headerName);
	}

	@Override
	public IG5ReadableArray<String> names(IHttpHeaders receiver) {
		Set<String> set = receiver.names();
		// The name set is copied into a list before wrapping; element order follows the set's
		// iteration order.
		List<String> list = new ArrayList<>(set);
		return G5ReadableArray.wrapItems(StringG5Type.INSTANCE, list);
	}
}
