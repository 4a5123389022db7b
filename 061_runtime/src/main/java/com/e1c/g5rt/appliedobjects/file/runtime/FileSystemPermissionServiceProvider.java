/*
 * Registered through AutoService as a service provider; getServiceInstance returns the shared
 * provider whose checks permit everything.
 */
package com.e1c.g5rt.appliedobjects.file.runtime;

import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;
import com.google.auto.service.AutoService;

@AutoService(IBslServiceProvider.class)
public class FileSystemPermissionServiceProvider implements IBslServiceProvider {
    @Override
    public Object getServiceInstance() {
        return AllowAllFilePermissionProvider.INSTANCE;
    }
}
