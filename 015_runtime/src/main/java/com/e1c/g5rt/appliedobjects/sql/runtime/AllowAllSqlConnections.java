package com.e1c.g5rt.appliedobjects.sql.runtime;

/**
 * <p>Провайдер, разрешающий доступ ко всем базам данных SQL.</p>
 */
public final class AllowAllSqlConnections implements ISqlConnectionPermissionProvider {
    /**
     * Синглтон инстанс.
     */
    public static final AllowAllSqlConnections INSTANCE = new AllowAllSqlConnections();

    private AllowAllSqlConnections() {

    }

    /**
     * This check never throws, so every connection string passes; when several providers are
     * chained, this one never vetoes a connection.
     */
    @Override
    public void checkSqlConnectionString(String connectionString) {
        // Пусто, проверка не нужна
    }
}
