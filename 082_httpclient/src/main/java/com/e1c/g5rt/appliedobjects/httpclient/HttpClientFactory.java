package com.e1c.g5rt.appliedobjects.httpclient;

import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpClient;
import com.e1c.g5rt.appliedobjects.httpclient.internal.impl.HttpClient;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;

public final class HttpClientFactory {

	private HttpClientFactory() {
	}
	
	public static final String THREAD_NAME_FORMAT = "applied-http-client-%d";
	
	/**
	 * Threads are daemon threads, so they never keep the JVM alive, and they are named by the
	 * format, for example applied-http-client-0.
	 */
	public static ThreadFactory threadFactory() {
	    return new ThreadFactoryBuilder()
	    		.setDaemon(true)
	    		.setNameFormat(THREAD_NAME_FORMAT)
	    		.build();
	}
	
	/**
	 * @deprecated {@link #createHttpClient(Executor)}.
	 *  Не использовать в новом коде.
	 */
	@Deprecated
	public static IHttpClient createDefaultHttpClient() {
		// The direct executor runs Apache data handling on the calling thread, and every address
		// is allowed.
		return new HttpClient((sslParameters) -> 
			HttpRequestExecutorFactory.createHttpRequestExecutor(
						AllowAllHttpClientPermissionProvider.INSTANCE,
						sslParameters, 
						MoreExecutors.newDirectExecutorService()
				));
	}
	
	/**
	 * Создание HTTP-клиента, допускающего все запросы.
	 * 
	 * @param executor - executor для обработки входящих средствами
	 * Apache HTTP-данных.
	 */
	public static IHttpClient createHttpClient(Executor executor) {
		// Equivalent to passing the allow-all provider explicitly.
		return createHttpClient(AllowAllHttpClientPermissionProvider.INSTANCE, executor);
	}
	
	/**
	 * Создание указанного HTTP-клиента.
	 * @param permissionProvider - поставщик информации о доступности конкретных соединений.
	 * @param executor executor для выполнения задач получения данных 
	 * по сети, которые выполняет Apache.
	 */
	public static IHttpClient createHttpClient(
			IHttpClientPermissionProvider permissionProvider,		
			Executor executor) {
		// The executor is built lazily per SSL parameter set, and the permission provider and
		// executor are captured for each one.
		return new HttpClient((sslParameters) ->
			HttpRequestExecutorFactory.createHttpRequestExecutor(permissionProvider, sslParameters, executor));
	}
}
