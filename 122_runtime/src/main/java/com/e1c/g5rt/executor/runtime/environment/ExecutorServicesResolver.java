/*
 * Assembles the list of service objects. It starts with the services from every
 * IBslServiceProvider found by ServiceLoader, collected once when the class loads. Each instance
 * then appends its own entries for the HTTP client, the V8 admin executor and the script path
 * provider, in that order.
 */
package com.e1c.g5rt.executor.runtime.environment;

import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;
import com.e1c.g5rt.appliedobjects.httpclient.HttpClientFactory;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.IV8AdminExecutorServiceProvider;
import com.e1c.g5rt.executor.objects.script.runtime.ScriptPathProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.concurrent.ExecutorService;

public final class ExecutorServicesResolver {
    
    /**
     * Filled once in the static block and shared by all instances. Each constructor copies it into
     * a fresh list before appending its own services.
     */
    private static final List<Object> STATIC_SERVICES = new ArrayList<Object>();

    static {
        final Iterable<IBslServiceProvider> serviceProviders = ServiceLoader.load(IBslServiceProvider.class);
        serviceProviders.forEach(provider -> {
            STATIC_SERVICES.add(provider.getServiceInstance());
        });
    }

    private final List<Object> services;

    public ExecutorServicesResolver(
            AppliedFunctionalityAsyncExecutorsProvider appliedExecutorsProvider,
            ScriptPathProvider scriptPathProvider) {
        final List<Object> result = new ArrayList<Object>();
        result.addAll(STATIC_SERVICES);
        // HTTP
        final ExecutorService executorService = appliedExecutorsProvider.getHttpClientExecutor();
        result.add(HttpClientFactory.createHttpClient(executorService));
        // V8ADMIN
        result.add((IV8AdminExecutorServiceProvider) appliedExecutorsProvider::getV8AdminExecutor);
        // Script
        result.add(scriptPathProvider);

        // The V8 admin entry above is a method reference to the executors provider. Adding it does
        // not create the V8 admin executor; that happens only when the reference is called.
        this.services = result;
    }

    public List<Object> getServices() {
        return services;
    }
}
