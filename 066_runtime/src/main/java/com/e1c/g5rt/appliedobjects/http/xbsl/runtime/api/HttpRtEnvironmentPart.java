/*
 * Registers the runtime side of four HTTP script types: headers, readable headers, URL parameters
 * and URL. Each type spec is mapped to a meta object that wraps that type's singleton
 * implementation. The map is built once in the static initializer and checked against the types
 * HttpTypesProvider reports for the latest compatibility mode. getMetaObject then serves lookups
 * from this map, while getObjectType classifies raw values.
 */
package com.e1c.g5rt.appliedobjects.http.xbsl.runtime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.http.common.HttpHeadersG5Type;
import com.e1c.g5rt.appliedobjects.http.common.HttpTypesProvider;
import com.e1c.g5rt.appliedobjects.http.common.ReadableHttpHeadersG5Type;
import com.e1c.g5rt.appliedobjects.http.common.UrlG5Type;
import com.e1c.g5rt.appliedobjects.http.common.UrlParametersG5Type;
import com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects.HttpHeadersRtMetaObject;
import com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects.ReadableHttpHeadersRtMetaObject;
import com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects.UrlParametersRtMetaObject;
import com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects.UrlRtMetaObject;
import com.e1c.g5rt.appliedobjects.http.xbsl.runtime.metaobjects.HttpHeadersBslImpl;
import com.e1c.g5rt.appliedobjects.http.xbsl.runtime.metaobjects.ReadableHttpHeadersBslImpl;
import com.e1c.g5rt.appliedobjects.http.xbsl.runtime.metaobjects.UrlBslImpl;
import com.e1c.g5rt.appliedobjects.http.xbsl.runtime.metaobjects.UrlParametersBslImpl;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Runtime environment part for the HTTP types.
 *
 */
@AutoService(IBslEnvironmentPart.class)
public final class HttpRtEnvironmentPart implements IBslEnvironmentPart {
	
	/**
	 * Immutable type-to-meta-object table shared by every instance, including any instance the
	 * service loader creates.
	 */
	private static final Map<G5TypeSpec, IMetaObject> ENV_PART;
	
	static {
		ImmutableMap.Builder<G5TypeSpec, IMetaObject> builder = new ImmutableMap.Builder<>();
		
		// wrapper around {@link HttpHeaders}
		builder.put(
				HttpHeadersG5Type.INSTANCE,
				new HttpHeadersRtMetaObject(HttpHeadersBslImpl.INSTANCE));
		
		builder.put(
				ReadableHttpHeadersG5Type.INSTANCE,
				new ReadableHttpHeadersRtMetaObject(ReadableHttpHeadersBslImpl.INSTANCE));
		
		builder.put(
				UrlParametersG5Type.INSTANCE,
				new UrlParametersRtMetaObject(UrlParametersBslImpl.INSTANCE));
		
		builder.put(
				UrlG5Type.INSTANCE, 
				new UrlRtMetaObject(UrlBslImpl.INSTANCE));
		
		ENV_PART = builder.build();
		
		// Every registered key must be a type the provider knows in LAST mode. If one is not,
		// class initialization fails with IllegalStateException, so the class cannot load with a
		// stray meta object.
		if (!HttpTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet())) {
			throw new IllegalStateException();
		}
	}

	@Override
	public ITypesProvider getTypesProvider() {
		return HttpTypesProvider.INSTANCE;
	}

	/**
	 * Declared after the static block, so ENV_PART is already built when this instance is created.
	 */
	public static final HttpRtEnvironmentPart INSTANCE = new HttpRtEnvironmentPart();

	@Override
	public IG5Type getObjectType(Object obj) {
		// Types are tried in order, headers first. The first type that accepts the value is
		// returned, and null means neither accepts it.
		if (HttpHeadersG5Type.INSTANCE.canValueBeAssigned(obj)) {
			return HttpHeadersG5Type.INSTANCE;
		}
		if (UrlParametersG5Type.INSTANCE.canValueBeAssigned(obj)) {
			return UrlParametersG5Type.INSTANCE;
		}
		return null;
	}

	@Override
	public IMetaObject getMetaObject(
			G5TypeSpec ig5Type, // Read: static type
			G5CompatibilityMode cmptMode) {
		
		// The compatibility mode is not consulted. A type spec outside the four registered ones
		// yields null.
		return ENV_PART.get(ig5Type);
	}
}
