package com.e1c.g5rt.appliedobjects.sql.runtime;

import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;

public final class SqlConnectionPermissionServiceProvider implements IBslServiceProvider {
    @Override
    public Object getServiceInstance() {
        // Every lookup returns the same provider instance, so by default all connection strings
        // are allowed.
        return AllowAllSqlConnections.INSTANCE;
    }
}
