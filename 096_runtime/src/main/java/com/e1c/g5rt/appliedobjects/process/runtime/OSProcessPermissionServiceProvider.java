/*
 * Registered through AutoService as an IBslServiceProvider. Each getServiceInstance call creates a
 * permission provider whose checkCanLaunch accepts every command without throwing.
 */
package com.e1c.g5rt.appliedobjects.process.runtime;

import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;
import com.google.auto.service.AutoService;

/**
 * Creates {@link AllowAllIOSProcessPermissionProvider} to all processes.
 */
@AutoService(IBslServiceProvider.class)
public final class OSProcessPermissionServiceProvider implements IBslServiceProvider {

    @Override
    public Object getServiceInstance() {
        return new AllowAllIOSProcessPermissionProvider();
    }

}
