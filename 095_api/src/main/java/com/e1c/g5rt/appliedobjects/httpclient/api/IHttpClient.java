package com.e1c.g5rt.appliedobjects.httpclient.api;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpClientG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import java.net.URL;

import org.threeten.bp.Duration;

/**
 * HTTP client
 */
public interface IHttpClient extends IG5TypeHolder {

    /**
     * Get HTTP connection timeout
     *
     * @return HTTP connection timeout
     */
    Duration getConnectionTimeout();

    /**
     * Get HTTP request timeout
     *
     * @return HTTP request timeout
     */
    Duration getRequestTimeout();

    /**
     * Get maximum redirects allowed. 0 means no redirects allowed
     *
     * @return maximum redirects allowed. 0 means no redirects allowed
     */
    int getMaxRedirects();

    /**
     * Get base url which is a base for all relative urls
     *
     * @return base url which is a base for all relative urls
     */
    String getBaseURL();

    /**
     * Get HTTP authentication
     *
     * @return HTTP authentication
     */
    @Nullable
    HttpAuthentication getHttpAuthenticate();

    /**
     * Get proxy parameters
     *
     * @return proxy parameters
     */
    @Nullable
    InternetProxy getProxy();

    /**
     * Get Ssl Parameters
     *
     * @return Ssl Parameters
     */
    @Nonnull
    IHttpClientSslParameters getSslParameters();

    /**
     * Create a HTTP client with specified connection timeout
     *
     * @param timeout connection timeout
     * @return a new HTTP client instance
     */
    IHttpClient withConnectionTimeout(Duration timeout);

    /**
     * Create an HTTP client with specified request timeout
     *
     * @param timeout request timeout
     * @return a new HTTP client instance
     */
    IHttpClient withRequestTimeout(Duration timeout);

    /**
     * Create an HTTP client with specified maximum redirects allowed
     *
     * @param maxRedirects Maximum redirects allowed
     * @return a new HTTP client instance
     * @throws IllegalArgumentException if the specified value is negative
     */
    IHttpClient withMaxRedirects(int maxRedirects);

    /**
     * Create an HTTP client with specified default URI
     *
     * @param baseURL a base URL
     * @return a new HTTP client instance
     */
    IHttpClient withBaseURL(String baseURL);

    /**
     * Create an HTTP client with proxy settings
     *
     * @param proxy the proxy settings or <code>null</code> for no proxy
     * @return a new HTTP client instance
     */
    IHttpClient withProxy(@Nullable InternetProxy proxy);

    /**
     * Create an HTTP client with authentication parameters
     *
     * @param auth authentication parameters
     * @return a new HTTP client instance
     */
    IHttpClient withAuthenticate(@Nullable HttpAuthentication auth);

    /**
     * Add security parameters
     *
     * @param security security parameters
     * @return a new HTTP client instance
     */
    IHttpClient withSecurityParameters(Object security);

    /**
     * Create an HTTP client with flag to use Crypto Pro TLS
     *
     * @param useCryptoProTLS flag to use Crypto Pro TLS
     * @return a new HTTP client instance
     */
    IHttpClient withCryptoProTls(boolean useCryptoProTLS);

    /**
     * Create an HTTP client with Ssl Parameters
     *
     * @param sslParameters Ssl parameters
     * @return a new HTTP client instance
     */
    IHttpClient withSslParameters(IHttpClientSslParameters sslParameters);

    /**
     * Create an HTTP GET request with specified URL string
     *
     * @param url the URL string
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequestGET(String url) throws HttpClientException;

    /**
     * Create an HTTP GET request with specified URL string
     *
     * @param url the URL
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequestGET(URL url) throws HttpClientException;

    /**
     * Create an HTTP HEAD request with specified URL string
     *
     * @param url the URL string
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequestHEAD(String url) throws HttpClientException;

    /**
     * Create an HTTP HEAD request with specified URL string
     *
     * @param url the URL
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequestHEAD(URL url) throws HttpClientException;

    /**
     * Create an HTTP POST request with specified URL string
     *
     * @param url the URL string
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequestPOST(String url) throws HttpClientException;

    /**
     * Create an HTTP POST request with specified URL string
     *
     * @param url the URL
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequestPOST(URL url) throws HttpClientException;

    /**
     * Create an HTTP PUT request with specified URL string
     *
     * @param url the URL string
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequestPUT(String url) throws HttpClientException;

    /**
     * Create an HTTP PUT request with specified URL string
     *
     * @param url the URL
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequestPUT(URL url) throws HttpClientException;

    /**
     * Create an HTTP PATCH request with specified URL string
     *
     * @param url the URL string
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequestPATCH(String url) throws HttpClientException;

    /**
     * Create an HTTP PATCH request with specified URL string
     *
     * @param url the URL
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequestPATCH(URL url) throws HttpClientException;

    /**
     * Create an HTTP OPTIONS request with specified URL string
     *
     * @param url the URL string
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequestOPTIONS(String url) throws HttpClientException;

    /**
     * Create an HTTP OPTIONS request with specified URL string
     *
     * @param url the URL
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequestOPTIONS(URL url) throws HttpClientException;

    /**
     * Create an HTTP DELETE request with specified URL string
     *
     * @param url the URL string
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequestDELETE(String url) throws HttpClientException;

    /**
     * Create an HTTP DELETE request with specified URL string
     *
     * @param url the URL
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequestDELETE(URL url) throws HttpClientException;

    /**
     * Create an HTTP TRACE request with specified URL string
     *
     * @param url the URL string
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequestTRACE(String url) throws HttpClientException;

    /**
     * Create an HTTP TRACE request with specified URL string
     *
     * @param url the URL
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequestTRACE(URL url) throws HttpClientException;

    /**
     * Create an HTTP CONNECT request with specified URL string
     *
     * @param url the URL string
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequestCONNECT(String url) throws HttpClientException;

    /**
     * Create an HTTP CONNECT request with specified URL string
     *
     * @param url the URL
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequestCONNECT(URL url) throws HttpClientException;

    /**
     * Create a HTTP request with custom method and specified URL string
     *
     * @param method a HTTP method
     * @param url    the URL string
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequest(String method, String url) throws HttpClientException;

    /**
     * Create a HTTP request with custom method and specified URL string
     *
     * @param method a HTTP method
     * @param url    the URL
     * @return the HTTP request
     * @throws HttpClientException if the URL string is malformed
     */
    IHttpRequest createRequest(String method, URL url) throws HttpClientException;

    /**
     * Create HTTP connection context
     *
     * @return HTTP connection context
     */
    IHttpContext createHttpContext();

    /**
     * All client implementations report the same runtime type unless they override this default.
     */
    @Override
    default IG5Type getG5Type() {
        // The with-methods return new instances, so each one reports this type independently of
        // the original.
        return HttpClientG5Type.INSTANCE;
    }

}
