package com.e1c.g5rt.appliedobjects.httpclient.api;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5.rt.http.IHttpHeaders;
import com.e1c.g5.rt.http.IQueryOptions;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpRequestG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import java.io.File;
import java.net.URI;
import java.util.List;

import org.threeten.bp.Duration;

/**
 * HTTP request
 */
public interface IHttpRequest extends IG5TypeHolder {

    /**
     * Get a HTTP-method string without header
     *
     * @return a HTTP-method string
     * @see #getHeaders()
     */
    String getHttpMethod();

    /**
     * Get URL string
     *
     * @return URL string
     */
    String getURLString();

    /**
     * Get the URL for the target of this request
     *
     * @return URL of the target server.
     */
    URI getURL();

    /**
     * Get HTTP connection timeout
     *
     * @return HTTP connection timeout
     */
    Duration getConnectionTimeout();

    /**
     * Set HTTP connection timeout
     *
     * @param connectionTimeout HTTP connection timeout
     * @return HTTP request
     */
    IHttpRequest setConnectionTimeout(Duration connectionTimeout);

    /**
     * Get HTTP request timeout
     *
     * @return HTTP request timeout
     */
    Duration getRequestTimeout();

    /**
     * Set HTTP request timeout. The timeout limits the time of the entire request execution with reading the response
     * message.<br> A value of <code>0</code> means no timeout is set, and {@link IHttpRequest} waits indefinitely.
     *
     * @param requestTimeout HTTP request timeout
     * @return HTTP request
     * @throws IllegalArgumentException if the request timeout is negative
     */
    IHttpRequest setRequestTimeout(Duration requestTimeout);

    /**
     * Get maximum redirects allowed. 0 means no redirects allowed.
     *
     * @return maximum redirects allowed. 0 means no redirects allowed.
     */
    int getMaxRedirects();

    /**
     * Get proxy parameters
     *
     * @return proxy parameters
     */
    @Nullable
    InternetProxy getProxy();

    /**
     * Set proxy
     *
     * @param proxy the proxy settings or <code>null</code> for direct connection
     * @return HTTP request
     */
    IHttpRequest setProxy(@Nullable InternetProxy proxy);

    /**
     * Get HTTP authentication method
     *
     * @return HTTP authentication method
     */
    @Nullable
    IHttpAuthMethod getHttpAuthenticate();

    /**
     * Get SSL parameters
     *
     * @return SSL parameters
     */
    @Nonnull
    IHttpClientSslParameters getSslParameters();

    /**
     * Add a request header with specified header name and value
     *
     * @param headerName  a HTTP header name
     * @param headerValue a HTTP header value
     * @return HTTP request
     * @throws IllegalArgumentException if the header value is <code>null</code> or contains unsupported
     *                                  symbol
     */
    IHttpRequest addHeader(String headerName, Object headerValue);

    /**
     * Add request headers.
     * When the header name is {@link IHttpHeaders#CONTENT_TYPE} then Content type
     * will be specified. <p> When the header name is {@link IHttpHeaders#AUTHORIZATION} then
     * {@link HttpAuthentication} will be specified.
     *
     * @param headers request headers
     * @return HTTP request
     */
    IHttpRequest addHeaders(IHttpHeaders headers);

    /**
     * Set request header with specified header name and header values. If current request headers contains the headers
     * with specified header name then headers value will be substituted
     *
     * @param headerName   a HTTP header name
     * @param headerValues a HTTP header value
     * @return HTTP request
     * @throws IllegalArgumentException if the header value is <code>null</code> or contains unsupported
     *                                  symbol
     */
    IHttpRequest setHeader(String headerName, Object headerValues);

    /**
     * Remove request header with specified header name
     *
     * @param headerName HTTP header name
     * @return HTTP request
     */
    IHttpRequest removeHeader(String headerName);

    /**
     * Remove all request headers
     *
     * @return request
     */
    IHttpRequest clearHeaders();

    /**
     * Get request headers
     *
     * @return request headers
     */
    IHttpHeaders getHeaders();

    /**
     * Set request headers
     *
     * @param headers HTTP headers
     * @return HTTP request
     */
    IHttpRequest setHeaders(IHttpHeaders headers);

    /**
     * Set a header <code>Content-Type</code>.
     * <p>
     * It is a pass-through method that is equivalent to <code>setHeader(HttpHeaders.CONTENT_TYPE, headerValue)</code>
     *
     * @param contentType content Type header value
     * @return HTTP request
     * @see #setHeader(String, Object)
     */
    IHttpRequest setHeaderContentType(Object contentType);

    /**
     * Set a header <code>Cookie</code>.
     * <p>
     * It is a pass-through method that is equivalent to <code>setHeader(HttpHeaders.COOKIE, headerValue)</code>
     *
     * @param cookie cookie header value
     * @return HTTP request
     * @see #setHeader(String, Object)
     */
    IHttpRequest setHeaderCookie(Object cookie);

    /**
     * Set a header <code>User-Agent</code>.
     * <p>
     * It is a pass-through method that is equivalent to <code>setHeader(HttpHeaders.USER_AGENT, headerValue)</code>
     *
     * @param useragent User-Agent header value
     * @return HTTP request
     * @see #setHeader(String, Object)
     */
    IHttpRequest setHeaderUserAgent(Object useragent);

    /**
     * Sets maximum redirects allowed
     *
     * @param maxRedirects Maximum redirects allowed
     * @return HTTP request
     * @throws IllegalArgumentException If the redirect count is negative.
     */
    IHttpRequest setMaxRedirects(int maxRedirects);

    /**
     * Set a HTTP authentication method
     *
     * @param authMethod a HTTP authentication method or <code>null</code> if no authentication required
     * @return HTTP request
     */
    IHttpRequest setAuthentication(@Nullable IHttpAuthMethod authMethod);

    /**
     * Execute a HTTP request with specified {@link IHttpContext}.
     *
     * @param context HTTP connection context or <code>null</code>
     * @return HTTP response
     * @throws HttpClientException HTTP client operation exception
     */
    ICloseableHttpResponse execute(@Nullable IHttpContext context) throws HttpClientException;

    /**
     * Execute a HTTP request
     *
     * @return HTTP response
     * @throws HttpClientException HTTP client operation exception
     */
    ICloseableHttpResponse execute() throws HttpClientException;

    /**
     * Get request content.
     * <p>
     * HTTP request content.
     * The result can be one of the following types:
     * <ul>
     *  <li><code>String</code></li>
     *  <li><code>File</code></li>
     *  <li><code>IContentProducer</code></li>
     *  <li><code>IG5Stream</code></li>
     *  <li><code>null</code> if the request content is not set</li>
     * </ul>
     * @return HTTP request content
     */
    @Nullable
    Object getContent();

    /**
     * Set request content.
     *
     * @param content HTTP request content.
     *         If {@code null}, then clears current request content
     * @return HTTP request
     */
    IHttpRequest setContent(@Nullable String content);

    /**
     * Set request content producer.
     * The producer is a convenient method for generating a content of the request.
     * As a rule, time-consuming operations are used to generate a content body.
     * For example, the request content is formed by a long directory traversal with
     * selection of files matching specified conditions.
     *
     * @param contentProducer HTTP request content provider
     * @return HTTP request
     */
    IHttpRequest setContent(IContentProducer contentProducer);

    /**
     * Set request content.
     *
     * @param content HTTP request content.
     * @return HTTP request
     */
    IHttpRequest setContent(File content);

    /**
     * The default gives all request implementations one runtime type; the query option methods
     * below are unaffected.
     */
    @Override
    default IG5Type getG5Type() {
        // Setters return the request so calls can be chained.
        return HttpRequestG5Type.INSTANCE;
    }

    /**
     * Set query options
     *
     * @param queryOptions query options
     * @return HTTP request
     */
    IHttpRequest setQueryOptions(IQueryOptions queryOptions);

    /**
     * Add query options
     *
     * @param queryOptions query options
     * @return HTTP request
     */
    IHttpRequest addQueryOptions(IQueryOptions queryOptions);

    /**
     * Clear query options
     *
     * @return HTTP request with cleared query options
     */
    IHttpRequest clearQueryOptions();

    /**
     * Remove a query options with specified name
     *
     * @param name removed query option name
     * @return HTTP request with removed query option
     */
    IHttpRequest removeQueryOption(String name);

    /**
     * Set a query option
     *
     * @param name   query option name
     * @param values query option values
     * @return HTTP request with query options
     */
    IHttpRequest setQueryOption(String name, List<String> values);

    /**
     * Add value for query option with specified name
     *
     * @param name  query option name
     * @param value query option value
     * @return HTTP request with query option
     */
    IHttpRequest addQueryOption(String name, List<String> value);

    /**
     * Get query options
     *
     * @return query options
     */
    IQueryOptions getQueryOptions();

}
