/*
 * Supplies the cluster administration executor service to the runtime; each getServiceInstance
 * call creates a new executor service provider and nothing is cached here.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.api;

import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.V8AdminExecutorServiceProvider;

/**
 * Сервис для службы администрирования кластера - регистрация исполнителей API
 *
 */
public class AdministrationBslServiceProvider implements IBslServiceProvider
{

    @Override
    public Object getServiceInstance()
    {
        return new V8AdminExecutorServiceProvider();
    }
}
