package com.e1c.g5rt.appliedobjects.httpclient.internal.executor;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.httpclient.IHttpClientPermissionProvider;
import com.e1c.g5rt.appliedobjects.httpclient.api.HttpClientException;
import com.e1c.g5rt.appliedobjects.httpclient.api.ICloseableHttpResponse;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpClientSslParameters;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpContext;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpRequest;
import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpRequestExecutor;
import com.e1c.g5rt.appliedobjects.httpclient.internal.HttpClientExceptionBuilder;
import com.e1c.g5rt.appliedobjects.httpclient.internal.IMessagesList;
import com.e1c.g5rt.appliedobjects.httpclient.internal.impl.G5HttpContextForApache;
import com.e1c.g5rt.appliedobjects.httpclient.internal.impl.HttpResponse;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoManager;
import com.e1c.g5rt.exceptions.common.G5InterruptedException;
import com.e1c.g5rt.utils.common.AndroidSupportUtils;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.SystemPropertiesScope;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

import org.apache.hc.client5.http.classic.methods.HttpUriRequest;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.client5.http.impl.classic.CloseableHttpResponse;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManager;
import org.apache.hc.client5.http.impl.win.WinHttpClients;
import org.apache.hc.client5.http.protocol.HttpClientContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class provides access point for executing http requests.
 * Where supported, requests are executed as asynchronous tasks via the given <code>Executor</code>,
 * so they can be aborted when the calling thread is interrupted.
 * 
 * <p>Supports executing of requests which use {@link G5HttpContextForApache http context}.
 */
public final class ApacheHttpRequestExecutor implements IHttpRequestExecutor
{
	private static final Logger LOGGER = LoggerFactory.getLogger(ApacheHttpRequestExecutor.class);

	private static final int HTTP_STATUSCODE_REDIRECT_301 = 301;
	private static final int HTTP_STATUSCODE_REDIRECT_302 = 302;
	private static final int HTTP_STATUSCODE_REDIRECT_303 = 303;
	private static final int HTTP_STATUSCODE_REDIRECT_307 = 307;

	private final Executor executor;
	private final IHttpClientPermissionProvider permissionProvider;
	private final IHttpClientSslParameters sslParameters;

	private volatile CloseableHttpClient httpClientImpl;

	/**
	 * Constructor
	 *
	 * @param permissionProvider base http client permissions provider.
	 * @param sslParameters base ssl parameters
	 * @param executor executor service for async http request tasks
	 */
	public ApacheHttpRequestExecutor(
			IHttpClientPermissionProvider permissionProvider,
			IHttpClientSslParameters sslParameters,
			Executor executor)
	{
		this.permissionProvider = permissionProvider;
		this.sslParameters = sslParameters;
		this.executor = executor;
	}

	@Nonnull
	@Override
	public IHttpClientSslParameters getSslParameters()
	{
		return sslParameters;
	}

	@Override
	public ICloseableHttpResponse execute(IHttpRequest request, @Nullable IHttpContext context) throws HttpClientException
	{
		G5Preconditions.checkArgumentNotNull(request, "request should be not null");
		// Only the Apache-backed context type can be mapped; any other context implementation is
		// rejected, while a null context is passed on to the mapper.
		if (context != null && (! (context instanceof G5HttpContextForApache)))
		{
			throw new IllegalArgumentException();
		}

		if (LOGGER.isTraceEnabled())
		{
			LOGGER.trace("Execute request to url: {}", request.getURLString());
		}

		HttpClientContext clientContext = ApacheHttpClientContextMapper.from(request, (G5HttpContextForApache)context);
		return executeWithMaxRedirects(request, clientContext);
	}

	/**
	 * Follows 301, 302, 303 and 307 responses itself, because the underlying client is built with
	 * redirect handling disabled.
	 */
	private ICloseableHttpResponse executeWithMaxRedirects(IHttpRequest request, HttpClientContext clientContext)
	{
		URI requestURL = request.getURL();
		// With getMaxRedirects() of N the loop makes at most N+1 requests, e.g. 2 allows the first
		// request plus two redirects; a negative value makes no request and fails with
		// REDIRECT_ERROR.
		int redirect = request.getMaxRedirects();
		String method = request.getHttpMethod();

		while (redirect > -1)
		{
			// The request is rebuilt each pass so it targets the current requestURL; the original
			// headers are reused for every hop, and so are the method and content until a 303.
			HttpUriRequest apacheHttpRequest = ApacheHttpRequestMapper.fromG5Request(request, method, requestURL, clientContext);

			try
			{
				CloseableHttpClient client = getOrCreateClient();
				CloseableHttpResponse apacheResponse;
				if (AndroidSupportUtils.isCompletableFutureSupported())
				{
					apacheResponse = executeInterruptableRequest(apacheHttpRequest, clientContext, client);
				}
				else
				{
					// CompletableFuture not supported on current api level of android.
					// Execute client request in normal way
					apacheResponse = client.execute(apacheHttpRequest, clientContext);
				}

				ICloseableHttpResponse response = HttpResponse.from(apacheResponse);

				// A limit of zero means redirect responses are handed to the caller unchanged
				// instead of being followed.
				if (request.getMaxRedirects() == 0)
				{
					LOGGER.trace("Redirects not using. Return response");
					return response;
				}

				int statusCode = response.getStatusCode();
				if (statusCode == HTTP_STATUSCODE_REDIRECT_301 || statusCode == HTTP_STATUSCODE_REDIRECT_302
						|| statusCode == HTTP_STATUSCODE_REDIRECT_303 || statusCode == HTTP_STATUSCODE_REDIRECT_307)
				{
					// The redirect response is closed before the next hop; only its Location
					// header is read afterwards.
					response.close();
					String newLocation = response.getFirstHeader("Location");

					if (newLocation != null && !newLocation.isEmpty())
					{
						LOGGER.trace("Redirect header received ({}). New location: {}", response.getStatusCode(), newLocation);
						// A relative Location is resolved against the URL of the current hop.
						requestURL =  RedirectUriResolver.buildNewRequestUri(requestURL, new URI(newLocation));
						// 303 See Other is followed with GET and without content; HEAD stays HEAD.
						if (statusCode == HTTP_STATUSCODE_REDIRECT_303 && !"HEAD".equals(method))
						{
							method = "GET";
						}
						redirect--;
					}
					else
					{
						throw new HttpClientException(HttpClientException.Reason.REDIRECT_ERROR,
								IMessagesList.Messages.redirect_exception());
					}
				}
				else
				{
					return response;
				}
			}
			catch (IOException | URISyntaxException e)
			{
				// The exception is the last placeholder argument, so SLF4J logs it with its stack
				// trace.
				LOGGER.debug("Http request executing error. Uri: {}\nhttp method: {}\n error: {}",
						apacheHttpRequest.getRequestUri(), apacheHttpRequest.getMethod(), e);
				throw HttpClientExceptionBuilder.createException(e);
			}

		}

		// Reached only when the redirect budget is used up without a non-redirect response.
		throw new HttpClientException(HttpClientException.Reason.REDIRECT_ERROR,
				IMessagesList.Messages.redirect_exception());
	}

	/**
	 * Executes the request on the registered {@link Executor} and aborts it if the current thread is interrupted
	 *
	 * @throws IOException if any exception occurs during request executing
	 * @throws G5InterruptedException if thread interrupted during request execution
	 */
	private CloseableHttpResponse executeInterruptableRequest(
			HttpUriRequest request, HttpClientContext context, CloseableHttpClient client) throws IOException
	{
		// CompletionException carries the checked IOException out of the supplier, and the join()
		// handler below unwraps it again.
		Supplier<CloseableHttpResponse> requestExecutionSupplier = () -> {
			try
			{
				if (sslParameters.useCryptoProTls())
				{
					// The scope restores the system properties once the request finishes, so the
					// CryptoPro settings apply only around this call.
					try (SystemPropertiesScope ignored = SystemPropertiesScope.open())
					{
						CryptoManager.getInstance().getCryptoPro().setHttpRequestSystemProperties();
						return client.execute(request, context);
					}
				}
				else
				{
					return client.execute(request, context);
				}
			}
			catch (IOException ex)
			{
				throw new CompletionException(ex);
			}
		};

		CompletableFuture<CloseableHttpResponse> futureResponse = CompletableFuture.supplyAsync(requestExecutionSupplier,
																								executor);

		// Check interruption state every 50 ms and interrupt the request if needed
		while (!futureResponse.isDone())
		{
			// Thread.interrupted() clears the flag; interrupt() then throws
			// G5InterruptedException, which ends the loop.
			if (Thread.interrupted())
			{
				interrupt(request);
			}

			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{
				interrupt(request);
			}
		}

		try
		{
			return futureResponse.join();
		}
		catch (CompletionException e)
		{
			if (e.getCause() instanceof IOException)
			{
				throw (IOException) e.getCause();
			}
			// Any other cause is unchecked here, because the supplier wraps only IOException.
			throw (RuntimeException) e.getCause();
		}
	}

	/**
	 * Always throws G5InterruptedException, even when abort() is unsupported and the request keeps
	 * running.
	 */
	private void interrupt(HttpUriRequest request)
	{
		LOGGER.debug("Interrupting request execution.");

		try
		{
			request.abort();
		} catch (UnsupportedOperationException e)
		{
			LOGGER.warn("Error while aborting request", e);
		}

		throw new G5InterruptedException();
	}

	/**
	 * Double-checked lazy initialization: the volatile field makes the client built inside the
	 * lock visible to threads that read it without locking.
	 */
	private CloseableHttpClient getOrCreateClient()
	{
		if (httpClientImpl != null)
		{
			return httpClientImpl;
		}

		synchronized (this)
		{
			if (httpClientImpl != null)
			{
				return httpClientImpl;
			}

			PoolingHttpClientConnectionManager connectionManager =
				ApacheHttpConnectionPoolService.create(permissionProvider, sslParameters);

			httpClientImpl = WinHttpClients
					.custom()
					.useSystemProperties()
					.setConnectionManager(connectionManager)
					.setConnectionManagerShared(true)
					.setUserAgent("1C Enterprise.Element")
					.disableAutomaticRetries()
					.disableRedirectHandling()
					.build();
			return httpClientImpl;
		}
	}
}
