/*
 * Runs a non-select query and passes the query's integer result back to the script unchanged; no
 * resource is registered, because no result object is created.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.internal;

import com.e1c.g5rt.appliedobjects.sql.runtime.SqlQueryWithoutSelect;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.ISqlQueryWithoutSelectBslInterface;

/**
 * Реализация интерфейса для вызова методов объекта "СУБД: ЗапросБезВыборки".
 *
 */
public final class SqlQueryWithoutSelectBslImpl
		implements ISqlQueryWithoutSelectBslInterface<SqlQueryWithoutSelect> {

	/**
	 * Holds no state, so one shared instance serves every such query.
	 */
	public static final SqlQueryWithoutSelectBslImpl INSTANCE = new SqlQueryWithoutSelectBslImpl();

	private SqlQueryWithoutSelectBslImpl() {
	}

	@Override
	public int execute(SqlQueryWithoutSelect thisRef) {
		return thisRef.execute();
	}

}
