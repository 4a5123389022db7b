/*
 * Registers the HTTP types with the runtime as one fixed, immutable list of the five singleton
 * type instances defined in this package.
 */
package com.e1c.g5rt.appliedobjects.http.common;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

/**
 * Реализация интерфейса провайдера типов.
 */
public final class HttpTypesProvider implements ITypesProvider {

	/**
	 * Список типов Http.
	 */
	private static final ImmutableList<G5TypeSpec> TYPES = ImmutableList.<G5TypeSpec>builder()
			.add(ReadableHttpHeadersG5Type.INSTANCE)
			.add(HttpHeadersG5Type.INSTANCE)
			.add(HttpExceptionG5Type.INSTANCE)
			.add(UrlG5Type.INSTANCE)
			.add(UrlParametersG5Type.INSTANCE)
			.build();

	public static final HttpTypesProvider INSTANCE = new HttpTypesProvider();

	/**
	 * The private constructor leaves INSTANCE as the only provider.
	 */
	private HttpTypesProvider() {
	}

	@Override
	public Collection<G5TypeSpec> getTypes(G5CompatibilityMode cmptMode) {
		// Returns the same list for every compatibility mode; cmptMode is not read.
		return TYPES;
	}
}
