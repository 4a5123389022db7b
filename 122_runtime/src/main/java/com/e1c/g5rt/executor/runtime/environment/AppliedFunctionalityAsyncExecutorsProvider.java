/*
 * Owns the background executors for applied functionality. The HTTP client gets a single-thread
 * executor started at construction. The V8 admin executor is single-thread too, but is created
 * lazily on first request and reused afterwards. close shuts down only the HTTP executor, waiting
 * briefly before forcing it.
 */
package com.e1c.g5rt.executor.runtime.environment;

import com.e1c.g5rt.appliedobjects.httpclient.HttpClientFactory;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.V8AdminThreadFactory;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class AppliedFunctionalityAsyncExecutorsProvider implements AutoCloseable {
    
    private static final int EXECUTOR_SHUTDOWN_TIMEOUT_MS = 100;
    
    private final ExecutorService httpClientExecutor;
    private final Supplier<ExecutorService> v8AdminExecutor;
    
    private boolean isClosed = false;

    public AppliedFunctionalityAsyncExecutorsProvider() {
        httpClientExecutor = Executors.newSingleThreadExecutor(HttpClientFactory.threadFactory());
        // memoize means the V8 admin executor and its thread exist only after the first
        // getV8AdminExecutor call, and every later call returns that same executor.
        v8AdminExecutor = Suppliers.memoize(
                () -> Executors.newSingleThreadExecutor( V8AdminThreadFactory.createThreadFactory()));
    }

    public ExecutorService getHttpClientExecutor() {
        return httpClientExecutor;
    }

    public ExecutorService getV8AdminExecutor() {
        return v8AdminExecutor.get();
    }
    
    @Override
    public void close() {
        if (isClosed) {
            return;
        }
        httpClientExecutor.shutdown();
        try {
            // Queued HTTP tasks get up to 100 ms to finish. After that, or if the waiting thread
            // is interrupted, shutdownNow cancels them.
            if (!httpClientExecutor.awaitTermination(EXECUTOR_SHUTDOWN_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                httpClientExecutor.shutdownNow();
            }
        } catch (InterruptedException e) {
            httpClientExecutor.shutdownNow();
        }
        isClosed = true;
    }
}
