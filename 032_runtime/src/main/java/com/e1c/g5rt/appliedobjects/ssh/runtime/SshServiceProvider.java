package com.e1c.g5rt.appliedobjects.ssh.runtime;

import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;

public class SshServiceProvider
    implements IBslServiceProvider
{
    @Override
    public Object getServiceInstance()
    {
        return new AllowAllSshPermissionProvider();
    }
}
