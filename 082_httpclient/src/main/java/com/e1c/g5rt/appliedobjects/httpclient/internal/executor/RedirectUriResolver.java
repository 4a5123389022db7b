package com.e1c.g5rt.appliedobjects.httpclient.internal.executor;

import com.e1c.g5rt.utils.common.G5Strings;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.hc.core5.net.URIBuilder;

/**
 * Helper class for build next uri for redirect from http response location header
 */
public final class RedirectUriResolver
{
	private RedirectUriResolver()
	{
	}

	/**
	 * Build next request's uri.
	 * If new location is absolute uri returns <code>newUri</code> as is.
	 *
	 * @param prevUri previous request's uri
	 * @param newUri new uri from redirect http response location header
	 * @return next request's uri or <code>newUri</code> if the next uri cannot be built
	 */
	public static URI buildNewRequestUri(URI prevUri, URI newUri)
	{
		// Absolute Location values are used unchanged, with no scheme or host taken from the
		// previous URI.
		if (newUri.isAbsolute())
		{
			return newUri;
		}

		URIBuilder uriBuilder = new URIBuilder();

		// A network-path reference such as "//host/p" keeps the previous scheme but takes its
		// authority from the new URI.
		if (G5Strings.isNotNullOrEmpty(newUri.getAuthority()))
		{
			if (G5Strings.isNotNullOrEmpty(prevUri.getScheme()))
			{
				uriBuilder.setScheme(prevUri.getScheme());
				if (prevUri.isOpaque())
				{
					uriBuilder.setSchemeSpecificPart(prevUri.getSchemeSpecificPart());
				}

				uriBuilder.setUserInfo(newUri.getUserInfo());
				uriBuilder.setHost(newUri.getHost());
				uriBuilder.setPort(newUri.getPort());
				uriBuilder.setPath(newUri.getPath());
				uriBuilder.setCustomQuery(newUri.getQuery());
				uriBuilder.setFragment(newUri.getFragment());

				try
				{
					return uriBuilder.build();
				}
				catch (URISyntaxException e)
				{
					return newUri;
				}
			}

			return newUri;
		}

		uriBuilder.setScheme(prevUri.getScheme());
		if (prevUri.isOpaque())
		{
			uriBuilder.setSchemeSpecificPart(prevUri.getSchemeSpecificPart());
		}

		uriBuilder.setUserInfo(prevUri.getUserInfo());
		uriBuilder.setHost(prevUri.getHost());
		uriBuilder.setPort(prevUri.getPort());
		// A relative path is merged with the old one, so "c" after "/a/b" becomes "/a/c".
		uriBuilder.setPath(mergePath(prevUri, newUri.getPath()));
		uriBuilder.setCustomQuery(newUri.getQuery());
		uriBuilder.setFragment(newUri.getFragment());

		try
		{
			return uriBuilder.build().normalize();
		}
		catch (URISyntaxException e)
		{
			return newUri;
		}
	}

	private static String mergePath(URI prevUri, String newPath)
	{
		if (newPath == null || newPath.isEmpty())
		{
			return prevUri.getPath();
		}
		if (newPath.startsWith("/"))
		{
			return newPath;
		}
		String prevPath = prevUri.getPath();
		if (prevPath == null || prevPath.isEmpty())
		{
			return "/" + newPath;
		}
		return prevPath.substring(0, prevPath.lastIndexOf('/') + 1) + newPath;
	}
}
