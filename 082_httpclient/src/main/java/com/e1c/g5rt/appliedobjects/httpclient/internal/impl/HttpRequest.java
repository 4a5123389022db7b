/*
 * Mutable HTTP request built by HttpClient and run by the client's executor. The static create
 * methods encode the URL, parse any query string into QueryOptions and copy the client's timeouts,
 * redirect limit, authentication and proxy; from then on the setters change only this request.
 * Query-option changes mark the URL dirty, and getURL rebuilds the query from the options on its
 * next call, so the stored URI and the options can differ until then. execute hands this request
 * and an optional context to the shared executor.
 */
package com.e1c.g5rt.appliedobjects.httpclient.internal.impl;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5.rt.http.HttpHeaders;
import com.e1c.g5.rt.http.IHttpHeaders;
import com.e1c.g5.rt.http.IQueryOptions;
import com.e1c.g5.rt.http.QueryOptionEntry;
import com.e1c.g5.rt.http.QueryOptions;
import com.e1c.g5.rt.http.UrlEncoder;
import com.e1c.g5rt.appliedobjects.http.runtime.G5Url;
import com.e1c.g5rt.appliedobjects.httpclient.api.ICloseableHttpResponse;
import com.e1c.g5rt.appliedobjects.httpclient.api.IContentProducer;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpAuthMethod;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpClientSslParameters;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpContext;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpRequest;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpRequestExecutor;
import com.e1c.g5rt.appliedobjects.httpclient.api.InternetProxy;
import com.e1c.g5rt.appliedobjects.httpclient.internal.HttpClientExceptionBuilder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.hc.core5.net.URIBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.threeten.bp.Duration;

public final class HttpRequest implements IHttpRequest
{
	private static final Logger LOGGER = LoggerFactory.getLogger(HttpRequest.class);

	private final String method;
	private final HttpHeaders headers = new HttpHeaders();

	private final IHttpRequestExecutor executor;

	private URI url;
	/**
	 * Starts empty and is filled from the parsed URL query in the constructor, so it matches the
	 * URL until a setter changes it.
	 */
	private QueryOptions queryOptions = new QueryOptions();

	private Duration connectionTimeout;
	private Duration requestTimeout;
	private int maxRedirects;
	private IHttpAuthMethod authentication;
	private InternetProxy proxy;
	private Object content;
	/**
	 * Every query-option change sets this, except removeQueryOption on an absent key; it is
	 * cleared only after updateUrl builds successfully.
	 */
	private boolean needUpdateUrl = false;

	/**
	 * The URL's string is percent-encoded only to parse the query; the stored URI comes from
	 * url.toURI() as given. A URL without a query leaves the options empty, and the base URL is
	 * never applied here. Checked URL errors are rethrown as HttpClientException.
	 */
	public static HttpRequest create(IHttpRequestExecutor executor, HttpClient httpClient, String method, URL url)
	{
		G5Preconditions.checkArgumentNotNull(executor, "http request executor should be not null");
		G5Preconditions.checkArgumentNotNull(httpClient, "http client should be not null");
		G5Preconditions.checkArgumentNotNull(method, "http method should be not null");
		G5Preconditions.checkArgumentNotNull(url, "url should be not null");

		try
		{
			IQueryOptions queryOptions = null;
			String preparedUrl = UrlEncoder.encodeUrl(url.toString());
			LOGGER.debug("prepared url: {}", url); //$NON-NLS-1$

			if (url.getQuery() != null)
			{
				G5Url g5url = G5Url.fromString(preparedUrl);
				queryOptions = g5url.getParameters();
			}

			return new HttpRequest(executor, httpClient, method, url.toURI(), queryOptions);
		}
		catch (MalformedURLException ex)
		{
			throw HttpClientExceptionBuilder.createException(ex);
		}
		catch (URISyntaxException exception)
		{
			LOGGER.debug("parse url error: {}", url); //$NON-NLS-1$
			throw HttpClientExceptionBuilder.createException(exception);
		}
	}

	public static HttpRequest create(IHttpRequestExecutor executor, HttpClient httpClient, String method,
			String url)
	{
		G5Preconditions.checkArgumentNotNull(executor, "http request executor should be not null");
		G5Preconditions.checkArgumentNotNull(httpClient, "http client should be not null");
		G5Preconditions.checkArgumentNotNull(method, "http method should be not null");
		G5Preconditions.checkArgumentNotNull(url, "url should be not null");
		try
		{
			// Use client base URL if url is not absolute
			String tmpUrl = (!(url.startsWith("https://") || url.startsWith("http://")))
					? httpClient.getBaseURL() + url
					: url; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

			String preparedUrl = UrlEncoder.encodeUrl(tmpUrl);
			IQueryOptions queryOptions = null;

			// A string that still does not parse as a URI after encoding raises
			// URISyntaxException, which is rethrown below as HttpClientException.
			URI tmpUri = new URI(preparedUrl);

			LOGGER.debug("prepared url: {}", tmpUri); //$NON-NLS-1$

			if (tmpUri.getQuery() != null)
			{
				G5Url g5url = G5Url.fromString(preparedUrl);
				queryOptions = g5url.getParameters();
			}

			return new HttpRequest(executor, httpClient, method, tmpUri, queryOptions);
		}
		catch (MalformedURLException ex)
		{
			throw HttpClientExceptionBuilder.createException(ex);
		}
		catch (URISyntaxException e)
		{
			LOGGER.debug("parse url error: {}", url); //$NON-NLS-1$
			throw HttpClientExceptionBuilder.createException(e);
		}
	}

	private HttpRequest(IHttpRequestExecutor executor, HttpClient httpClient, String method, URI url,
			@Nullable IQueryOptions options)
	{
		this.method = method;
		this.executor = executor;
		this.url = url;
		// Settings are copied by value at creation, so later with-calls on the client do not reach
		// this request.
		this.connectionTimeout = httpClient.getConnectionTimeout();
		this.requestTimeout = httpClient.getRequestTimeout();
		this.maxRedirects = httpClient.getMaxRedirects();
		this.authentication = httpClient.getHttpAuthenticate();
		this.proxy = httpClient.getProxy();

		// Null means the URL had no query; otherwise the options are added into this request's own
		// QueryOptions instance.
		if (options != null)
		{
			this.queryOptions.add(options);
		}

	}

	@Nonnull
	@Override
	public IHttpClientSslParameters getSslParameters()
	{
		// Comes from the executor; the request holds no copy of its own.
		return executor.getSslParameters();
	}

	@Override
	public String getHttpMethod()
	{
		return method;
	}

	@Override
	public String getURLString()
	{
		try
		{
			// URLDecoder performs form decoding, so besides %XX escapes it also turns '+' into a
			// space: "q=a%20b+c" reads as "q=a b c". It goes through getURL, so pending query
			// changes are applied first.
			return URLDecoder.decode(getURL().toString(), StandardCharsets.UTF_8.name());
		}
		catch (UnsupportedEncodingException e)
		{
			throw HttpClientExceptionBuilder.createException(e);
		}
	}

	@Override
	public URI getURL()
	{
		// Lazy rebuild: several option changes cost one rebuild, done on the next read.
		if (needUpdateUrl)
		{
			updateUrl();
		}
		return url;
	}

	@Override
	public IHttpRequest addHeader(String key, Object value)
	{
		G5Preconditions.checkArgumentNotNull(value, "value should be not null");
		// Iterable values go to the Iterable overload of HttpHeaders; anything else goes to the
		// single-value overload.
		if (value instanceof Iterable)
		{
			this.headers.add(key, (Iterable<?>) value);
		}
		else
		{
			this.headers.add(key, value);
		}
		return this;
	}

	@Override
	public IHttpRequest addHeaders(IHttpHeaders headers)
	{
		this.headers.add(headers);
		return this;
	}

	@Override
	public IHttpRequest setHeader(String key, Object value)
	{
		// Same dispatch as addHeader, but through set; the three named header setters below all
		// call this.
		if (value instanceof Iterable)
		{
			this.headers.set(key, (Iterable<?>) value);
		}
		else
		{
			this.headers.set(key, value);
		}
		return this;
	}

	@Override
	public IHttpRequest setHeaders(IHttpHeaders headers)
	{
		this.headers.set(headers);
		return this;
	}

	@Override
	public IHttpRequest removeHeader(String name)
	{
		this.headers.remove(name);
		return this;
	}

	@Override
	public IHttpRequest clearHeaders()
	{
		this.headers.clear();
		return this;
	}

	@Override
	public IHttpHeaders getHeaders()
	{
		return headers;
	}

	@Override
	public IHttpRequest setHeaderContentType(Object value)
	{
		return setHeader("Content-Type", value);
	}

	@Override
	public IHttpRequest setHeaderCookie(Object value)
	{
		return setHeader("Cookie", value);
	}

	@Override
	public IHttpRequest setHeaderUserAgent(Object value)
	{
		return setHeader("User-Agent", value);
	}

	@Override
	public IHttpRequest setConnectionTimeout(Duration duration)
	{
		this.connectionTimeout = duration;
		return this;
	}

	@Override
	public IHttpRequest setRequestTimeout(Duration duration)
	{
		this.requestTimeout = duration;
		return this;
	}

	@Override
	public IHttpRequest setMaxRedirects(int maxRedirects)
	{
		this.maxRedirects = maxRedirects;
		return this;
	}

	@Override
	public IHttpRequest setProxy(@Nullable InternetProxy proxy)
	{
		this.proxy = proxy;
		return this;
	}

	@Override
	public IHttpRequest setAuthentication(@Nullable IHttpAuthMethod httpAutentication)
	{
		this.authentication = httpAutentication;
		return this;
	}

	@Override
	public IHttpRequest setQueryOptions(IQueryOptions options)
	{
		// Replaces rather than merges: the old options object is dropped and the given options are
		// added to a new one.
		needUpdateUrl = true;
		this.queryOptions = new QueryOptions();
		this.queryOptions.add(options);
		return this;
	}

	@Override
	public IHttpRequest addQueryOptions(IQueryOptions options)
	{
		needUpdateUrl = true;
		queryOptions.add(options);
		return this;
	}

	@Override
	public IHttpRequest clearQueryOptions()
	{
		needUpdateUrl = true;
		this.queryOptions = new QueryOptions();
		return this;
	}

	@Override
	public IHttpRequest removeQueryOption(String key)
	{
		// For an absent key it returns without marking the URL dirty. Otherwise it rebuilds the
		// options in iteration order, leaving out every entry whose name equals the key exactly
		// (case-sensitive); for example, a=1&b=2&a=3 minus a leaves b=2.
		if (!queryOptions.contains(key))
		{
			return this;
		}

		needUpdateUrl = true;

		QueryOptions options = new QueryOptions();

		for (QueryOptionEntry entry : queryOptions.entries())
		{
			if (entry.getName().equals(key))
			{
				continue;
			}

			options.add(entry.getName(), entry.getValue());
		}

		queryOptions = options;

		return this;
	}

	@Override
	public IHttpRequest setQueryOption(String key, List<String> value)
	{
		needUpdateUrl = true;

		// All existing entries for the key are removed before the add, so a=1&a=2 followed by
		// setQueryOption("a", ["3"]) keeps only the new value for a.
		if (queryOptions.contains(key))
		{
			removeQueryOption(key);
		}

		queryOptions.add(key, value);

		return this;
	}

	@Override
	public IHttpRequest addQueryOption(String key, List<String> value)
	{
		needUpdateUrl = true;
		// Appends without removing existing entries of the same name.
		queryOptions.add(key, value);
		return this;
	}

	@Override
	public IQueryOptions getQueryOptions()
	{
		// Returns the live collection, not a copy.
		return queryOptions;
	}

	@Override
	public Duration getConnectionTimeout()
	{
		return connectionTimeout;
	}

	@Override
	public Duration getRequestTimeout()
	{
		return requestTimeout;
	}

	@Override
	public int getMaxRedirects()
	{
		return maxRedirects;
	}

	@Nullable
	@Override
	public InternetProxy getProxy()
	{
		return proxy;
	}

	@Nullable
	@Override
	public IHttpAuthMethod getHttpAuthenticate()
	{
		return authentication;
	}

	@Override
	public ICloseableHttpResponse execute(@Nullable IHttpContext context)
	{
		// The context may be null, as in the overload below.
		return executor.execute(this, context);
	}

	@Override
	public ICloseableHttpResponse execute()
	{
		return executor.execute(this, null);
	}

	@Override
	public IHttpRequest setContent(String producer)
	{
		// The three setContent overloads share one field, so the last call wins; getContent
		// returns it as Object, and a reader must test whether it is a String, IContentProducer or
		// File.
		this.content = producer;
		return this;
	}

	@Override
	public IHttpRequest setContent(IContentProducer producer)
	{
		this.content = producer;
		return this;
	}

	@Override
	public IHttpRequest setContent(File producer)
	{
		this.content = producer;
		return this;
	}

	@Override
	public Object getContent()
	{
		return content;
	}

	private void updateUrl()
	{
		// Rebuilds only the query: URIBuilder keeps the stored URI's scheme, host, path and
		// fragment, clears its parameters and adds each option in iteration order.
		URIBuilder builder = new URIBuilder(this.url).clearParameters();

		for (QueryOptionEntry entry : queryOptions.entries())
		{
			// A null value becomes an empty string, so option x with a null value is written as
			// "x=".
			builder.addParameter(entry.getName(),(entry.getValue() == null) ? "" : entry.getValue()); //$NON-NLS-1$
		}
		try
		{
			url = builder.build();
		}
		catch (URISyntaxException exception)
		{
			LOGGER.debug("parse url error: {}", url); //$NON-NLS-1$
			throw HttpClientExceptionBuilder.createException(exception);
		}
		// The flag is cleared only after a successful build, so a failure leaves the URL dirty and
		// the next getURL tries again.
		needUpdateUrl = false;
	}
}
