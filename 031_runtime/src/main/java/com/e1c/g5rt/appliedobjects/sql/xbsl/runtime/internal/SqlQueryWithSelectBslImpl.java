/*
 * Runs a select query for a script and registers the returned result with the process, so the
 * result is tracked as a resource until it is released.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.internal;

import com.e1c.g5rt.appliedobjects.sql.runtime.SqlQueryWithSelect;
import com.e1c.g5rt.appliedobjects.sql.runtime.SqlSelectResult;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.ISqlQueryWithSelectBslInterface;
import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * Реализация интерфейса для вызова методов объекта "СУБД: ЗапросСВыборкой".
 *
 */
public final class SqlQueryWithSelectBslImpl
		implements ISqlQueryWithSelectBslInterface<SqlQueryWithSelect, SqlSelectResult> {

	/**
	 * Holds no state, so one shared instance serves every select query.
	 */
	public static final SqlQueryWithSelectBslImpl INSTANCE = new SqlQueryWithSelectBslImpl();

	private SqlQueryWithSelectBslImpl() {
	}

	@Override
	public SqlSelectResult execute(SqlQueryWithSelect thisRef, IBslProcess bslProcess) {
		SqlSelectResult result = thisRef.execute();
		// Registration ties the result's lifetime to the process, as is done for procedure-call
		// results and transactions.
		bslProcess.registerResource(result);
		return result;
	}

}
