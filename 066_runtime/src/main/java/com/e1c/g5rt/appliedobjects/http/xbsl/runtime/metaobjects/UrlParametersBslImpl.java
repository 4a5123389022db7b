/*
 * Implements the URL parameters script type over IQueryOptions. It offers three constructors
 * (empty, from an encoded string and from a script map), name lookups, and conversions to encoded,
 * form-data and plain strings. Parse failures and blank names are reported as
 * IllegalArgumentG5Exception with localized messages. Non-string values in the map constructor
 * raise a plain IllegalArgumentException instead.
 */
package com.e1c.g5rt.appliedobjects.http.xbsl.runtime.metaobjects;

import com.e1c.g5.rt.http.IQueryOptions;
import com.e1c.g5.rt.http.QueryOptions;
import com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects.IUrlParametersBslInterface;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UrlParametersBslImpl
	implements IUrlParametersBslInterface<IQueryOptions, Object>
{
	public final static UrlParametersBslImpl INSTANCE = new UrlParametersBslImpl();

	@Override
	public IQueryOptions defaultConstructor() {
		
		return new QueryOptions();
	}

	@Override
	public IQueryOptions constructorByString(String parameters) {
		
		IQueryOptions result;
		try {
			// A parse failure becomes an applied error whose message includes the rejected string.
			result = QueryOptions.parseEncodedString(parameters);
		} catch (IllegalArgumentException err) {
			throw new IllegalArgumentG5Exception(
				IMessageList.Messages.error_invalid_string_value_with_request_parameters(parameters), err);
		}
		
		return result;
	}

	@Override
	public IQueryOptions constructor(IG5ReadableMap<String, Object> parameters) {
		
		QueryOptions result = new QueryOptions();
		
		for (Map.Entry<String, Object> prm : parameters.asMap().entrySet()) {

			String prmName = prm.getKey();
			Object prmValue = prm.getValue();
			
			// Names are trimmed only for this test, so "  " is rejected while " a" is stored
			// untrimmed.
			if (prmName.trim().isEmpty()) {
				throw new IllegalArgumentG5Exception(IMessageList.Messages.nam_must_not_be_empty());
			}
			
			// An iterable adds one entry per element under the same name, so {"a": ["1","2"]}
			// yields a=1 and a=2. Elements must be strings; the first non-string element throws,
			// and nothing is returned.
			if (prmValue instanceof Iterable) {
				Iterable<?> paramValues = (Iterable<?>) prmValue;
				for (Object vl : paramValues) {
					if (vl instanceof String) {
						result.add(prmName, (String) vl);
					} else {
						throw new IllegalArgumentException(String.valueOf(vl.getClass()));
					}
				}
			} else if (prmValue instanceof String) {
				result.add(prmName, (String) prmValue);
			} else {
				// Any value that is neither a string nor an iterable is rejected, with its class
				// in the message.
				throw new IllegalArgumentException(String.valueOf(prmValue.getClass()));
			}
		}

		return result;
	}

	@Override
	public String getFirst(IQueryOptions receiver, String parameterName) {
		// An empty name short-circuits to null without querying the receiver. getAll and contains
		// below treat it the same way, giving an empty array and false.
		return parameterName.isEmpty() ? null : receiver.get(parameterName);
	}

	@Override
	public IG5ReadableArray<String> getAll(IQueryOptions receiver, String parameterName) {
		List<String> parameters = parameterName.isEmpty() ? Collections.emptyList() : receiver.getAll(parameterName);
		return G5ReadableArray.wrapItems(StringG5Type.INSTANCE, parameters);
	}

	@Override
	public boolean contains(IQueryOptions receiver, String parameterName) {
		return !parameterName.isEmpty() && receiver.contains(parameterName);
	}

	@Override
	public IG5ReadableArray<String> names(IQueryOptions receiver) {
		// Names are copied into the array, unlike getAll, which wraps its list.
		return G5ReadableArray.copyItems(StringG5Type.INSTANCE, receiver.names());
	}

	@Override
	public String toEncodedString(IQueryOptions receiver) {
		return receiver.toParametersEncodedString();
	}

	@Override
	public String toFormDataString(IQueryOptions receiver) {
		return receiver.toBodyEncodedString();
	}

	@Override
	public String toString(IQueryOptions receiver) {
		return receiver.toParametersString();
	}

}
