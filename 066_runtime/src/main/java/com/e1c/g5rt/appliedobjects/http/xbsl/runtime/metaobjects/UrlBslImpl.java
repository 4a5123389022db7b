/*
 * Exposes the URL script type over G5Url. Construction parses a string, optionally validating it.
 * Every with method seeds a G5UrlBuilder from the receiver, changes one part and returns the newly
 * built G5Url, while the getters forward to the receiver. Both path methods share one helper that
 * either replaces the path or appends to it, taking either a string or an array of segments.
 */
package com.e1c.g5rt.appliedobjects.http.xbsl.runtime.metaobjects;

import com.e1c.g5.rt.http.IQueryOptions;
import com.e1c.g5rt.appliedobjects.http.runtime.G5Url;
import com.e1c.g5rt.appliedobjects.http.runtime.G5UrlBuilder;
import com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects.IUrlBslInterface;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;

import java.util.List;

public class UrlBslImpl
	implements IUrlBslInterface<G5Url>
{
	public static final UrlBslImpl INSTANCE = new UrlBslImpl();
	
	/**
	 * The private constructor leaves INSTANCE as the only instance.
	 */
	private UrlBslImpl() {
		super();
	}

	@Override
	public G5Url constructor(String url, boolean validate) {
		
		// withBaseUrl below parses the same way, so both give identical results for the same
		// arguments.
		return G5Url.fromString(url, validate);
	}

	@Override
	public G5Url withBaseUrl(String url, boolean validate) {
		
		return G5Url.fromString(url, validate);
	}

	@Override
	public G5Url withSchema(G5Url receiver, String schema) {
		
		return new G5UrlBuilder(receiver)
				.schema(schema)
				.build();
	}

	@Override
	public G5Url withHost(G5Url receiver, String host) {
		
		return new G5UrlBuilder(receiver)
				.host(host)
				.build();
	}

	@Override
	public G5Url withPort(G5Url receiver, int port) {
		
		return new G5UrlBuilder(receiver)
				.port(port)
				.build();
	}

	// Path may be given either as a string or as an array of segments
	private static G5Url getNewUrlWithPath(
			G5Url baseUrl,
			boolean replacePath,
			Object path,
			boolean validate) {
				
		// The builder is seeded from the base URL; only path calls are made on it here.
		G5UrlBuilder builder =
				new G5UrlBuilder(baseUrl);
		
		if (path instanceof String) {
		
			// For example, withPath(url, "a/b") reaches builder.path, while withPathAddition(url,
			// "a/b") reaches builder.addPath.
			if (replacePath) {
				builder.path((String) path, validate);
			} else {
				builder.addPath((String) path, validate);
			}
		} else if (path instanceof IG5ReadableArray) {
			
			// Raw cast: the array's items are taken as strings without a check.
			List<String> pathSegments =
				((IG5ReadableArray) path).asCollection();
		
			if (replacePath) {
				builder.pathSegments(pathSegments, validate);
			} else {
				builder.addPathSegments(pathSegments, validate);
			}
		} else {
			// A value that is neither a string nor a script array, null included, ends in
			// IllegalStateException.
			throw new IllegalStateException("Argument \"path\" has invalid type.");
		}

		return builder.build();
	}

	@Override
	public G5Url withPath(G5Url receiver, Object path, boolean validate) {
		
		return getNewUrlWithPath(receiver, true, path, validate);
	}

	@Override
	public G5Url withPathAddition(G5Url receiver, Object path, boolean validate) {
		
		return getNewUrlWithPath(receiver, false, path, validate);
	}

	@Override
	public G5Url withRequestParameters(G5Url receiver, Object requestParameters) {
		
		// Only an IQueryOptions works here; other objects fail with ClassCastException.
		return new G5UrlBuilder(receiver)
				.parameters((IQueryOptions) requestParameters)
				.build();
	}
	
	@Override
	public G5Url withRequestParameters(G5Url receiver, String requestParameters, boolean validate) {
		
		return new G5UrlBuilder(receiver)
				.parameters(requestParameters, validate)
				.build();
	}

	@Override
	public G5Url withAnchor(G5Url receiver, String anchor, boolean validate) {
		
		return new G5UrlBuilder(receiver)
				.anchor(anchor, validate)
				.build();
	}

	@Override
	public G5Url withEmptyRequestParameters(G5Url receiver) {
		
		// A null IQueryOptions is handed to the builder's parameters setter.
		return new G5UrlBuilder(receiver)
				.parameters((IQueryOptions)null)
				.build();
	}

	@Override
	public G5Url withEmptyAuthenticationData(G5Url receiver) {
		
		// User name and password are both passed as null.
		return new G5UrlBuilder(receiver)
			.authenticationData(null, null)
			.build();
	}

	@Override
	public String getSchema(G5Url receiver) {
		
		return receiver.getSchema();
	}

	@Override
	public String getHost(G5Url receiver) {
		
		return receiver.getHost();
	}

	@Override
	public String getPath(G5Url receiver) {
		
		return receiver.getPath();
	}

	@Override
	public int getPort(G5Url receiver) {
		
		return receiver.getPort();
	}

	@Override
	public String getUserName(G5Url receiver) {
		
		return receiver.getUserName();
	}

	@Override
	public String getPassword(G5Url receiver) {
		
		return receiver.getPassword();
	}

	@Override
	public IQueryOptions getParameters(G5Url receiver) {
		
		return receiver.getParameters();
	}

	@Override
	public String getAnchor(G5Url receiver) {
		
		return receiver.getAnchor();
	}

	@Override
	public String toEncodedString(G5Url receiver) {
		
		return receiver.toEncodingString();
	}

	@Override
	public IG5ReadableArray<String> getPathSegments(G5Url receiver) {
		
		// Segments come back as a string-typed script array.
		return G5ReadableArray.wrapItems(
				StringG5Type.INSTANCE,
				receiver.getPathSegments());
	}

	@Override
	public String toString(G5Url receiver) {
		
		return receiver.toString();
	}

	
}
