/*
 * Registered through AutoService as an IBslServiceProvider. Each getServiceInstance call creates a
 * new OSProcessExecutorProvider, so each returned instance has its own thread pool.
 */
package com.e1c.g5rt.appliedobjects.process.runtime;

import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;
import com.google.auto.service.AutoService;

/**
 * IBslServiceProvider for {@link OSProcessExecutorProvider}.
 */
@AutoService(IBslServiceProvider.class)
public final class OSProcessExecutorServiceProvider implements IBslServiceProvider {

    @Override
    public Object getServiceInstance() {
        return new OSProcessExecutorProvider();
    }

}
