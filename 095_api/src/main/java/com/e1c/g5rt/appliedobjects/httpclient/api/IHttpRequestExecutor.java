package com.e1c.g5rt.appliedobjects.httpclient.api;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;

/**
 * HTTP request executor
 */
public interface IHttpRequestExecutor {

    /**
     * Execute a HTTP request with specified {@link IHttpContext}.
     *
     * @param request HTTP request
     * @param ctx     HTTP connection context or <code>null</code>
     * @return HTTP response
     * @throws HttpClientException HTTP client operation exception
     */
    ICloseableHttpResponse execute(IHttpRequest request, @Nullable IHttpContext ctx) throws HttpClientException;

    /**
     * Get HTTP client parameters to secured connections
     *
     * @return HTTP client parameters to secured connections
     */
    @Nonnull
    IHttpClientSslParameters getSslParameters();

}
