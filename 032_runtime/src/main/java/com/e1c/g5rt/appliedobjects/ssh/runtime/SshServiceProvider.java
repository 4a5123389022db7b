/*
 * Registered for ServiceLoader discovery through AutoService; every getServiceInstance call
 * returns a new AllowAllSshPermissionProvider.
 */
package com.e1c.g5rt.appliedobjects.ssh.runtime;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;

@AutoService(IBslServiceProvider.class)
public class SshServiceProvider
    implements IBslServiceProvider
{
    @Override
    public Object getServiceInstance()
    {
        return new AllowAllSshPermissionProvider();
    }
}
