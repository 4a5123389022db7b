package com.e1c.g5rt.appliedobjects.httpclient;

import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpClientSslParameters;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpRequestExecutor;
import com.e1c.g5rt.appliedobjects.httpclient.internal.executor.ApacheHttpRequestExecutor;

import java.util.concurrent.Executor;

/**
 * Фабрика формирования {@code IHttpRequestExecutor}.
 *
 */
public final class HttpRequestExecutorFactory {

	/**
	 * @param permissionProvider провайдер полномочий.
	 * @param sslParameters параметры защищённого подключения.
	 * @param executor
	 *            - executor для обработки входящих средствами
	 *            Apache HTTP-данных.
	 */
	public static IHttpRequestExecutor createHttpRequestExecutor(
			IHttpClientPermissionProvider permissionProvider,
			IHttpClientSslParameters sslParameters,
			Executor executor) {
		// A new executor is created on every call, and nothing is cached.
		return new ApacheHttpRequestExecutor(permissionProvider, sslParameters, executor);
	}
			
	private HttpRequestExecutorFactory() {		
	}
}
