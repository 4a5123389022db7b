/*
 * Registered through AutoService as an IBslServiceProvider. It supplies the shared
 * AllowAllSqlConnections instance, whose check accepts every connection string.
 */
package com.e1c.g5rt.appliedobjects.sql.runtime;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.IBslServiceProvider;

@AutoService(IBslServiceProvider.class)
public final class SqlConnectionPermissionServiceProvider implements IBslServiceProvider {
    @Override
    public Object getServiceInstance() {
        return AllowAllSqlConnections.INSTANCE;
    }
}
