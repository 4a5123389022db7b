package com.e1c.g5rt.appliedobjects.sql.runtime;

import com.e1c.g5rt.appliedobjects.sql.api.SqlException;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlConnectionG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5Closeable;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.threeten.bp.ZoneId;

/**
 * <p>Класс позволяет работать с БД Sql.</p>
 */
public final class SqlConnection implements IG5Closeable {

    private final java.sql.Connection connection;
    private final ZoneId zoneId;
    /**
     * Not null only while a transaction is active; beginTransaction refuses to start a second one
     * while it is set.
     */
    private SqlTransaction transaction;

    private final IG5Closeable.IG5Closer closer;

    /**
     * Проверяет строку подключения через {@link ISqlConnectionPermissionProvider}. Зарегистрируйте
     * реализацию {@link ISqlConnectionPermissionProvider} для настройки разрешений.
     */
    public SqlConnection(String connectionString,
                         ISqlConnectionPermissionProvider permissionProvider) {
        this(connectionString, ZoneId.systemDefault(), permissionProvider);
    }

    /**
     * Проверяет строку подключения через {@link ISqlConnectionPermissionProvider}. Зарегистрируйте
     * реализацию {@link ISqlConnectionPermissionProvider} для настройки разрешений.
     *
     * @param connectionString Строка подключения
     * @param zoneId Идентификатор Временной зоны
     */
    public SqlConnection(String connectionString,
                         ZoneId zoneId,
                         ISqlConnectionPermissionProvider permissionProvider) {
        // The permission check runs before any driver call, so a rejected string never opens a
        // connection.
        permissionProvider.checkSqlConnectionString(connectionString);
        this.zoneId = zoneId;
        try {
            this.connection = DriverManager.getConnection(connectionString);
        } catch (SQLException e) {
            throw new SqlException(e);
        }
        // Подготавливаем универсальную конвертацию исключений
        closer = new IG5Closeable.SimpleG5Closer(e -> e instanceof SQLException ? new SqlException(e)
                : e, connection);
    }

    /**
     * Создает запрос без результата
     *
     * @param script Текст запроса
     * @return Объект запроса без результата
     */
    public SqlQueryWithoutSelect createWithoutSelectScript(String script) {
        // Query objects share this connection and zone rather than owning them, so closing the
        // connection invalidates every query made from it.
        return new SqlQueryWithoutSelect(connection, script, zoneId);
    }

    /**
     * Создает вызов процедуры
     *
     * @param script Текст запроса
     * @return Объект запроса вызова процедуры
     */
    public SqlQueryProcedureCall createProcedureCallScript(String script) {
        return new SqlQueryProcedureCall(connection, script, zoneId);
    }

    /**
     * Создает запрос с результатом (Select)
     *
     * @param script Текст запроса
     * @return Объект запроса с результатом
     */
    public SqlQueryWithSelect createWithSelectScript(String script) {
        return new SqlQueryWithSelect(connection, script, zoneId);
    }

    /**
     * Создает объект транзакции БД.
     *
     * @return Объект транзакции БД
     */
    public SqlTransaction beginTransaction() {
        if (transaction != null) {
            throw new SqlException(IMessageList.Messages.transaction_is_already_active());
        }
        try {
            // From here until commit or rollback, statements run on this connection join one
            // transaction.
            connection.setAutoCommit(false);
        } catch (SQLException e) {
            throw new SqlException(e);
        }
        transaction = new SqlTransaction(this);
        SqlLogger.LOGGER.trace("Action=BeginTransaction");
        return transaction;
    }

    void commit() {
        try {
            // Если уже автокоммит, то ничего не нужно делать
            if (connection.getAutoCommit()) {
                return;
            }
            SqlLogger.LOGGER.trace("Action=CommitTransaction");
            connection.commit();
            // Auto-commit is restored only after commit succeeds; if commit throws, the
            // transaction stays registered and auto-commit stays off.
            connection.setAutoCommit(true);
            transaction = null;
        } catch (SQLException e) {
            throw new SqlException(e);
        }
    }

    void rollback() {
        try {
            // Если уже автокоммит, то ничего не нужно делать
            if (connection.getAutoCommit()) {
                return;
            }
            SqlLogger.LOGGER.trace("Action=RollbackTransaction");
            connection.rollback();
            // As in commit, the transaction field is cleared only after rollback and the
            // auto-commit reset have both succeeded.
            connection.setAutoCommit(true);
            transaction = null;
        } catch (SQLException e) {
            throw new SqlException(e);
        }
    }

    @Override
    public IG5Closeable.IG5Closer getCloser() {
        return closer;
    }

    @Override
    public IG5Type getG5Type() {
        return SqlConnectionG5Type.INSTANCE;
    }
}
