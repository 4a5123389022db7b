/*
 * Carries out the script methods of the abstract connection object. The constructor builds a
 * SqlConnection from the connection string, the process time zone and a permission provider taken
 * from the process services, then registers it with the process. Script creation is delegated
 * straight to the connection, while transactions are registered as process resources. Closing
 * unregisters the connection before closing it.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.internal;

import com.e1c.g5rt.appliedobjects.sql.runtime.ISqlConnectionPermissionProvider;
import com.e1c.g5rt.appliedobjects.sql.runtime.SqlConnection;
import com.e1c.g5rt.appliedobjects.sql.runtime.SqlQueryProcedureCall;
import com.e1c.g5rt.appliedobjects.sql.runtime.SqlQueryWithSelect;
import com.e1c.g5rt.appliedobjects.sql.runtime.SqlQueryWithoutSelect;
import com.e1c.g5rt.appliedobjects.sql.runtime.SqlTransaction;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.ISqlConnectionBslInterface;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import org.threeten.bp.ZoneId;

/**
 * Реализация интерфейса для вызова методов объекта "СУБД: АбстрактноеСоединение".
 *
 */
public final class SqlConnectionBslImpl implements
		ISqlConnectionBslInterface<SqlConnection, SqlQueryWithSelect, SqlQueryWithoutSelect, SqlQueryProcedureCall, SqlTransaction> {

	/**
	 * The class has no fields, so this single shared instance serves every connection; the private
	 * constructor prevents any other instance.
	 */
	public static final SqlConnectionBslImpl INSTANCE = new SqlConnectionBslImpl();

	private SqlConnectionBslImpl() {
	}

	@Override
	public SqlConnection constructor(String connectionString, IBslProcess bslProcess) {
		// The time zone comes from the process environment's time service and is handed to the
		// connection.
		ZoneId zoneId = bslProcess.getEnvironment().timeService().timeZone();
		ISqlConnectionPermissionProvider permissionProvider = permissionProvider(bslProcess);
		SqlConnection connection = new SqlConnection(connectionString, zoneId, permissionProvider);
		// The value returned is the one registerResource gives back, which puts the new connection
		// under the process's resource tracking.
		return bslProcess.registerResource(connection);
	}

	@Override
	public SqlQueryWithoutSelect createWithoutSelectScript(SqlConnection thisRef, String scriptText) {
		return thisRef.createWithoutSelectScript(scriptText);
	}

	@Override
	public SqlQueryProcedureCall createProcedureCallScript(SqlConnection thisRef, String scriptText) {
		return thisRef.createProcedureCallScript(scriptText);
	}

	@Override
	public SqlQueryWithSelect createWithSelectScript(SqlConnection thisRef, String scriptText) {
		return thisRef.createWithSelectScript(scriptText);
	}

	@Override
	public SqlTransaction beginTransaction(SqlConnection thisRef, IBslProcess bslProcess) {
		// Unlike the constructor, this ignores registerResource's return value and returns the
		// transaction as the connection created it.
		SqlTransaction transaction = thisRef.beginTransaction();
		bslProcess.registerResource(transaction);
		return transaction;
	}

	@Override
	public void close(SqlConnection thisRef, IBslProcess bslProcess) {
		// Unregistering first means the process stops tracking the connection even if close() then
		// throws.
		bslProcess.unregisterResource(thisRef);
		thisRef.close();
	}

	private ISqlConnectionPermissionProvider permissionProvider(IBslProcess bslProcess) {
		// Looks up the permission provider as a process service on each construction; nothing is
		// cached between connections.
		return bslProcess.getService(ISqlConnectionPermissionProvider.class);
	}

}
