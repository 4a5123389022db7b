/*
 * Turns an IHttpRequest into an Apache classic request for one hop, using the method and URL the
 * caller passes, which after redirects can differ from the request's own. It picks a proxy for the
 * URL's scheme, stores that proxy's credentials in the client context, turns target authentication
 * on or off, sets timeouts, copies the headers and picks a body entity by content type.
 * fromG5Request can change clientContext, and the executor calls it again on every hop with the
 * same context.
 */
package com.e1c.g5rt.appliedobjects.httpclient.internal.executor;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5.rt.http.HttpHeaderEntry;
import com.e1c.g5.rt.http.IHttpHeaders;
import com.e1c.g5rt.appliedobjects.httpclient.api.HttpAuthentication;
import com.e1c.g5rt.appliedobjects.httpclient.api.HttpClientException;
import com.e1c.g5rt.appliedobjects.httpclient.api.HttpWindowsAutomaticAuth;
import com.e1c.g5rt.appliedobjects.httpclient.api.IContentProducer;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpRequest;
import com.e1c.g5rt.appliedobjects.httpclient.api.InternetProxy;
import com.e1c.g5rt.appliedobjects.httpclient.internal.IMessagesList;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.apache.hc.client5.http.auth.AuthScope;
import org.apache.hc.client5.http.auth.CredentialsProvider;
import org.apache.hc.client5.http.auth.NTCredentials;
import org.apache.hc.client5.http.classic.methods.HttpUriRequest;
import org.apache.hc.client5.http.classic.methods.HttpUriRequestBase;
import org.apache.hc.client5.http.config.RequestConfig;
import org.apache.hc.client5.http.impl.auth.BasicCredentialsProvider;
import org.apache.hc.client5.http.impl.win.WinHttpClients;
import org.apache.hc.client5.http.protocol.HttpClientContext;
import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.HttpHost;
import org.apache.hc.core5.http.io.entity.FileEntity;
import org.apache.hc.core5.http.io.entity.InputStreamEntity;
import org.apache.hc.core5.http.io.entity.NullEntity;
import org.apache.hc.core5.http.io.entity.StringEntity;
import org.apache.hc.core5.util.Timeout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class ApacheHttpRequestMapper
{
	private static final Logger LOGGER = LoggerFactory.getLogger(ApacheHttpRequestMapper.class);

	private static final List<String> METHODS_WITH_CONTENT_LENGTH = Arrays.asList("POST", "PUT", "PATCH");

	static HttpUriRequest fromG5Request(IHttpRequest request, String method, URI url, HttpClientContext clientContext)
	{
		if (LOGGER.isTraceEnabled())
		{
			LOGGER.trace("build request to url: {}", url);
		}

		// This must run before the authentication check below: when the proxy has credentials this
		// step can put a new BasicCredentialsProvider on the context, and that alone makes
		// targetAuthenticationEnabled true.
		HttpHost proxyHost = getProxyHost(url, request.getProxy());
		if (proxyHost != null)
		{
			// Add credentials to the ClientContext.CredentialsProvider
			addProxyAuthToClientContextCredentialsProvider(proxyHost, request, clientContext);
		}

		boolean isWindowsAuth = request.getHttpAuthenticate() instanceof HttpWindowsAutomaticAuth;
		// Windows automatic authentication needs WinHttpClients support; without it the request
		// fails here, before anything is sent.
		if (isWindowsAuth && !WinHttpClients.isWinAuthAvailable())
		{
			throw new HttpClientException(HttpClientException.Reason.WINDOWS_AUTH_NOT_AVAILABLE,
					IMessagesList.Messages.win_auth_not_available());
		}

		// Target authentication is on when the context holds any credentials provider or Windows
		// authentication was asked for.
		boolean targetAuthenticationEnabled = (clientContext != null && clientContext.getCredentialsProvider() != null)
				|| isWindowsAuth;
		// Both timeouts are Durations cut to whole milliseconds; setProxy gets null when no proxy
		// is set, which means a direct connection.
		RequestConfig.Builder configBld = RequestConfig.custom()
				.setAuthenticationEnabled(targetAuthenticationEnabled)
				.setConnectTimeout(Timeout.ofMilliseconds(request.getConnectionTimeout().toMillis()))
				.setResponseTimeout(Timeout.ofMilliseconds(request.getRequestTimeout().toMillis()))
				.setProxy(proxyHost);

		// normalize() drops "." and ".." segments, so /a/./b/../c is sent as /a/c.
		HttpUriRequestBase apacheRequest = new HttpUriRequestBase(method, url.normalize());
		apacheRequest.setConfig(configBld.build());

		IHttpHeaders headers = request.getHeaders();

		// addHeader keeps every entry, so a name given twice is sent twice.
		for (HttpHeaderEntry header : headers)
		{
			apacheRequest.addHeader(header.getName(), header.getValue());
		}

		// Used only by File and IContentProducer bodies; String bodies are always encoded as UTF-8
		// whatever charset the header names.
		ContentType contentType = headers.contentType() != null
				? ContentType.create(headers.contentType().getType(), headers.contentType().getCharset())
				: ContentType.create("application/octet-stream");

		// A request whose method a redirect has changed is sent without the original content.
		Object content = method.equals(request.getHttpMethod()) ? request.getContent() : null;

		// Null both when the request has no content and when a 303 switched the method to GET, so
		// the redirected GET carries no body and, not being in METHODS_WITH_CONTENT_LENGTH, no
		// empty entity either.
		if (content != null)
		{
			if (content instanceof String)
			{
				apacheRequest.setEntity(new StringEntity((String)content, StandardCharsets.UTF_8));
			}
			else if (content instanceof File)
			{
				apacheRequest.setEntity(new FileEntity((File)content, contentType));
			}
			else if (content instanceof IContentProducer)
			{
				apacheRequest.setEntity(getInputStreamEntity(contentType, (IContentProducer)content));
			}
			else
			{
				throw new IllegalStateException(
						"Internal error: unexpected content provider " + content.getClass().toString());
			}
		}
		// empty body for http request methods that requires body. 
		// Specially for add "content-length: 0" header to request
		else if (METHODS_WITH_CONTENT_LENGTH.contains(apacheRequest.getMethod()))         
		{
			apacheRequest.setEntity(NullEntity.INSTANCE);
		}

		return apacheRequest;
	}

	/**
	 * The authentication is looked up by the scheme of the request's own URL, not of the current
	 * hop, and its credentials are scoped to the proxy host and port. With no proxy, no
	 * authentication or no context, nothing is stored.
	 */
	private static void addProxyAuthToClientContextCredentialsProvider(HttpHost proxyHost, IHttpRequest request,
			@Nullable HttpClientContext clientContext)
	{
		InternetProxy internetProxy = request.getProxy();
		if (internetProxy == null)
		{
			LOGGER.trace("InternetProxy is empty. Dont append proxy credentials");
			return;
		}

		HttpAuthentication authentication = internetProxy.getAuthentication(request.getURL().getScheme());
		if (authentication == null)
		{
			LOGGER.trace("InternetProxy authentications is empty. Dont append proxy credentials");
			return;
		}

		if (clientContext != null)
		{
			CredentialsProvider credentialsProvider = clientContext.getCredentialsProvider();
			if (credentialsProvider == null)
			{
				LOGGER.trace("CredentialProvider doesn not exist. Create BasicCredentialsProvider");
				credentialsProvider = new BasicCredentialsProvider();
				clientContext.setCredentialsProvider(credentialsProvider);
			}

			LOGGER.trace("Append credentials for proxy authentication proxy: {}, user: {}", proxyHost,
					authentication.getUser());
			AuthScope authScope = new AuthScope(proxyHost);
			NTCredentials credentials = new NTCredentials(authentication.getUser(),
					authentication.getPassword(), null, authentication.getDomain());
			((BasicCredentialsProvider)credentialsProvider).setCredentials(authScope, credentials);
		}

	}

	/**
	 * Server and port are chosen for the target URL's scheme, but the proxy itself is always
	 * reached with plain http; null comes back only when no proxy is set.
	 */
	@Nullable
	private static HttpHost getProxyHost(URI url, @Nullable InternetProxy proxy)
	{
		G5Preconditions.checkArgumentNotNull(url, "url should be not null");

		LOGGER.trace("Analyzing proxy for request to url: {}", url);

		if (proxy == null)
		{
			LOGGER.trace("proxy not set");
			return null;
		}

		String targetUrlScheme = url.getScheme();
		HttpHost proxyHost = new HttpHost("http", proxy.getServer(targetUrlScheme), proxy.getPort(targetUrlScheme));
		LOGGER.debug("Using proxy: '{}' for request to url: '{}'", proxyHost, url);

		return proxyHost;
	}

	/**
	 * With a known size the entity reports that length; without one the length stays unknown and
	 * the client sends the body chunked.
	 */
	@Nonnull
	private static InputStreamEntity getInputStreamEntity(ContentType contentType, IContentProducer content)
	{
		if (content.getSize() != null)
		{
			return new InputStreamEntity(content.getStream(), content.getSize(), contentType);
		}
		else
		{
			return new InputStreamEntity(content.getStream(), contentType);
		}
	}
}
