/*
 * Immutable HTTP client configuration that produces requests. The public constructor fills in
 * defaults and builds one executor from the factory. Every with-method returns a new HttpClient
 * carrying all current settings with one changed; the copies reuse the executor except when the
 * SSL parameters change, which builds a fresh one. The createRequest methods validate the method
 * name where the caller supplies it, then hand the executor, this client and the URL to
 * HttpRequest.create, which copies the client's timeouts, redirect limit, authentication and proxy
 * into the new request.
 */
package com.e1c.g5rt.appliedobjects.httpclient.internal.impl;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.httpclient.api.HttpAuthentication;
import com.e1c.g5rt.appliedobjects.httpclient.api.HttpClientException;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpClient;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpClientSslParameters;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpContext;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpRequest;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpRequestExecutor;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpRequestExecutorFactory;
import com.e1c.g5rt.appliedobjects.httpclient.api.InternetProxy;
import com.e1c.g5rt.appliedobjects.httpclient.internal.HttpClientExceptionBuilder;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoManager;
import com.e1c.g5rt.appliedobjects.security.runtime.SecureConnectionParams;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.threeten.bp.Duration;

public final class HttpClient implements IHttpClient
{

	/**
	 * Also used by the nested checker, which logs the rejected character at debug level.
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(HttpClient.class);

	public static final String USER_AGENT = "1C Enterprise.Element";

	/**
	 * All settings are final, so a change always goes through a with-method that builds a new
	 * instance, and requests already created keep the values they copied.
	 */
	private final Duration connectionTimeout;
	private final Duration requestTimeout;
	private final int maxRedirects;
	private final String baseURL;
	private final HttpAuthentication authenticate;
	private final InternetProxy proxy;

	/**
	 * withSslParameters compares this with equals to decide whether the executor must be rebuilt.
	 */
	private final IHttpClientSslParameters sslParameters;

	private final IHttpRequestExecutorFactory executorFactory;
	/**
	 * Built from sslParameters by executorFactory and handed to every request this client creates;
	 * copies made by the other with-methods share this same instance.
	 */
	private final IHttpRequestExecutor executor;

	public HttpClient(IHttpRequestExecutorFactory executorFactory)
	{
		// Defaults: 30 s connection timeout, 300 s request timeout, 10 redirects, empty base URL,
		// no authentication or proxy, and HttpClientSslParameters.DEFAULT.
		this.connectionTimeout = Duration.ofSeconds(30);
		this.requestTimeout = Duration.ofSeconds(300);
		this.maxRedirects = 10;
		this.baseURL = "";
		this.authenticate = null;
		this.proxy = null;
		this.sslParameters = HttpClientSslParameters.DEFAULT;

		this.executorFactory = executorFactory;
		// Must come after the sslParameters assignment, since the executor is built from those
		// parameters.
		this.executor = executorFactory.createExecutor(this.sslParameters);

	}

	/**
	 * Every with-method uses this to copy all settings. It takes an existing executor instead of
	 * building one, so the caller must make sure the executor still matches sslParameters.
	 */
	private HttpClient(Duration connectionTimeout, Duration requestTimeout, int maxRedirects, String baseURL,
			@Nullable HttpAuthentication authenticate, @Nullable InternetProxy proxy,
			IHttpClientSslParameters sslParameters, IHttpRequestExecutorFactory executorFactory,
			IHttpRequestExecutor executor)
	{
		this.connectionTimeout = connectionTimeout;
		this.requestTimeout = requestTimeout;
		this.maxRedirects = maxRedirects;
		this.baseURL = baseURL;
		this.authenticate = authenticate;
		this.proxy = proxy;
		this.sslParameters = sslParameters;
		this.executorFactory = executorFactory;
		this.executor = executor;

	}

	public Duration getConnectionTimeout()
	{
		return connectionTimeout;
	}

	public Duration getRequestTimeout()
	{
		return requestTimeout;
	}

	public int getMaxRedirects()
	{
		return maxRedirects;
	}

	public String getBaseURL()
	{
		return baseURL;
	}

	@Nullable
	public HttpAuthentication getHttpAuthenticate()
	{
		return authenticate;
	}

	@Nullable
	public InternetProxy getProxy()
	{
		return proxy;
	}

	@Nonnull
	@Override
	public IHttpClientSslParameters getSslParameters()
	{
		return sslParameters;
	}

	@Override
	public IHttpClient withConnectionTimeout(Duration timeout)
	{
		// The receiver is left unchanged; callers must use the returned client.
		return new HttpClient(timeout, requestTimeout, maxRedirects, baseURL, authenticate, proxy,
				sslParameters, executorFactory, executor);
	}

	@Override
	public IHttpClient withRequestTimeout(Duration timeout)
	{
		return new HttpClient(connectionTimeout, timeout, maxRedirects, baseURL, authenticate, proxy,
				sslParameters, executorFactory, executor);
	}

	@Override
	public IHttpClient withMaxRedirects(int maxRedirects)
	{
		return new HttpClient(connectionTimeout, requestTimeout, maxRedirects, baseURL, authenticate, proxy,
				sslParameters, executorFactory, executor);
	}

	@Override
	public IHttpClient withBaseURL(String baseURL)
	{
		return new HttpClient(connectionTimeout, requestTimeout, maxRedirects, baseURL, authenticate, proxy,
				sslParameters, executorFactory, executor);
	}

	@Override
	public IHttpClient withProxy(@Nullable InternetProxy proxy)
	{
		return new HttpClient(connectionTimeout, requestTimeout, maxRedirects, baseURL, authenticate, proxy,
				sslParameters, executorFactory, executor);
	}

	@Override
	public IHttpClient withAuthenticate(@Nullable HttpAuthentication authenticate)
	{
		return new HttpClient(connectionTimeout, requestTimeout, maxRedirects, baseURL, authenticate, proxy,
				sslParameters, executorFactory, executor);
	}

	@Override
	public IHttpClient withSecurityParameters(Object securityParameters)
	{
		// The argument must be a SecureConnectionParams, otherwise the cast throws
		// ClassCastException; it is converted into SSL context parameters and the current
		// CryptoPro flag is kept. When the current parameters are an HttpClientSslParameters,
		// whose equals is Object's identity check, the freshly built object never matches, so a
		// new executor is created.
		return withSslParameters(
				new HttpClientSslParameters((SecureConnectionParams) securityParameters, sslParameters.useCryptoProTls()));
	}

	@Override
	public IHttpClient withCryptoProTls(boolean useCryptoProTls)
	{

		// Nothing changes, so the same client is returned and its executor is kept.
		if (sslParameters.useCryptoProTls() == useCryptoProTls)
		{
			return this;
		}

		if (useCryptoProTls)
		{
			CryptoManager.getInstance().getCryptoPro();
		}

		// Keeps the current SSL context parameters and changes only the flag. For example, a
		// client with the flag off gets a new parameters object from withCryptoProTls(true), and
		// with it a new executor.
		return withSslParameters(
				new HttpClientSslParameters(sslParameters.getSslContextParameters(), useCryptoProTls));
	}

	/**
	 * Not an interface override. Returns this when equals reports the parameters unchanged;
	 * otherwise it builds a copy with an executor created from the new parameters, so requests
	 * made from the old client keep using the old executor.
	 */
	public IHttpClient withSslParameters(IHttpClientSslParameters sslParameters)
	{

		if (this.sslParameters.equals(sslParameters))
		{
			return this;
		}

		return new HttpClient(connectionTimeout, requestTimeout, maxRedirects, baseURL, authenticate, proxy,
				sslParameters, executorFactory, executorFactory.createExecutor(sslParameters));
	}

	@Override
	public IHttpRequest createRequestGET(String url) throws HttpClientException
	{
		// The fixed-method variants skip HttpMethodNameChecker because their names are constants;
		// createRequestInternal checks only the url for null.
		return createRequestInternal("GET", url);
	}

	@Override
	public IHttpRequest createRequestGET(URL url) throws HttpClientException
	{
		return createRequestInternal("GET", url);
	}

	@Override
	public IHttpRequest createRequestPOST(String url) throws HttpClientException
	{
		return createRequestInternal("POST", url);
	}

	@Override
	public IHttpRequest createRequestPOST(URL url) throws HttpClientException
	{
		return createRequestInternal("POST", url);
	}

	@Override
	public IHttpRequest createRequestPUT(String url) throws HttpClientException
	{
		return createRequestInternal("PUT", url);
	}

	@Override
	public IHttpRequest createRequestPUT(URL url) throws HttpClientException
	{
		return createRequestInternal("PUT", url);
	}

	@Override
	public IHttpRequest createRequestHEAD(String url) throws HttpClientException
	{
		return createRequestInternal("HEAD", url);
	}

	@Override
	public IHttpRequest createRequestHEAD(URL url) throws HttpClientException
	{
		return createRequestInternal("HEAD", url);
	}

	@Override
	public IHttpRequest createRequestPATCH(String url) throws HttpClientException
	{
		return createRequestInternal("PATCH", url);
	}

	@Override
	public IHttpRequest createRequestPATCH(URL url) throws HttpClientException
	{
		return createRequestInternal("PATCH", url);
	}

	@Override
	public IHttpRequest createRequestOPTIONS(String url) throws HttpClientException
	{
		return createRequestInternal("OPTIONS", url);
	}

	@Override
	public IHttpRequest createRequestOPTIONS(URL url) throws HttpClientException
	{
		return createRequestInternal("OPTIONS", url);
	}

	@Override
	public IHttpRequest createRequestDELETE(String url) throws HttpClientException
	{
		return createRequestInternal("DELETE", url);
	}

	@Override
	public IHttpRequest createRequestDELETE(URL url) throws HttpClientException
	{
		return createRequestInternal("DELETE", url);
	}

	@Override
	public IHttpRequest createRequestTRACE(String url) throws HttpClientException
	{
		return createRequestInternal("TRACE", url);
	}

	@Override
	public IHttpRequest createRequestTRACE(URL url) throws HttpClientException
	{
		return createRequestInternal("TRACE", url);
	}

	@Override
	public IHttpRequest createRequestCONNECT(String url) throws HttpClientException
	{
		return createRequestInternal("CONNECT", url);
	}

	@Override
	public IHttpRequest createRequestCONNECT(URL url) throws HttpClientException
	{
		return createRequestInternal("CONNECT", url);
	}

	@Override
	public IHttpRequest createRequest(String method, String url) throws HttpClientException
	{
		// The caller supplies the method here, so the precondition rejects null and the name is
		// then checked character by character. The checker's IllegalArgumentException is rewrapped
		// as HttpClientException, so callers see one exception type. An empty name passes, because
		// the checker's loop has no characters to inspect.
		G5Preconditions.checkArgumentNotNull(method, "request method should be not null");
		try
		{
			HttpMethodNameChecker.check(method);
		}
		catch (IllegalArgumentException e)
		{
			throw HttpClientExceptionBuilder.createException(e);
		}
		return createRequestInternal(method, url);
	}

	@Override
	public IHttpRequest createRequest(String method, URL url) throws HttpClientException
	{
		// Same validation as the String overload; only the URL type differs.
		G5Preconditions.checkArgumentNotNull(method, "request method should be not null");
		try
		{
			HttpMethodNameChecker.check(method);
		}
		catch (IllegalArgumentException e)
		{
			throw HttpClientExceptionBuilder.createException(e);
		}
		return createRequestInternal(method, url);
	}

	private IHttpRequest createRequestInternal(String method, String url) throws HttpClientException
	{
		// String URLs may be relative; HttpRequest.create joins them to the base URL.
		G5Preconditions.checkArgumentNotNull(url, "url should be not null");
			return HttpRequest.create(executor, this, method, url);
	}

	private IHttpRequest createRequestInternal(String method, URL url) throws HttpClientException
	{
		// URL objects are used as given; the base URL is not applied on this path.
		G5Preconditions.checkArgumentNotNull(url, "uri should be not null");
			return HttpRequest.create(executor, this, method, url);
	}

	/**
	 * A utility class that validates HTTP method name
	 */
	private static final class HttpMethodNameChecker
	{

		/**
		 * Separators rejected on top of the printable-range test in check.
		 */
		private static final char[] IncorrectSymbols = {'(', ')', '<', '>', '@', ',', ';', ':', '\\', '\"',
				'/', '[', ']', '?', '=', '{', '}', Character.MIN_VALUE};

		/**
		 * Throws on the first bad character. A character passes only if it lies between '!' and
		 * '~' inclusive, which excludes space, control characters and anything beyond ASCII, and
		 * is not listed in IncorrectSymbols. Example: "PROPFIND" passes, "MY GET" fails at the
		 * space because it is below '!', and "A/B" fails at '/'.
		 */
		private static void check(String methodName) throws IllegalArgumentException
		{

			for (char ch : methodName.toCharArray())
			{

				if (ch < '!' || ch > '~')
				{
					LOGGER.debug("Invalid symbol '''{}''' in '''{}''' method",ch, methodName); //$NON-NLS-1$
					throw new IllegalArgumentException(methodName);
				}

				for (char chx : IncorrectSymbols)
				{
					if (chx == ch)
					{
						LOGGER.debug("Invalid symbol '''{}''' in '''{}''' method",ch, methodName); //$NON-NLS-1$
						throw new IllegalArgumentException(methodName);
					}
				}
			}
		}

	}

	@Override
	public IHttpContext createHttpContext()
	{
		// Each call returns a new context with no authentication set; it does not read this
		// client's settings.
		return new G5HttpContextForApache();
	}
}
