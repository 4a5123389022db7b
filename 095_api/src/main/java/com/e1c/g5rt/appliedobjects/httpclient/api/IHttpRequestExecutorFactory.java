package com.e1c.g5rt.appliedobjects.httpclient.api;

/**
 * Factory for creation {@code IHttpRequestExecutor}
 */
public interface IHttpRequestExecutorFactory {

    /**
     * Create HTTP request executor for specified SSL parameters
     *
     * @param sslParameters SSL parameters
     * @return new HTTP request executor
     */
    IHttpRequestExecutor createExecutor(IHttpClientSslParameters sslParameters);

}
