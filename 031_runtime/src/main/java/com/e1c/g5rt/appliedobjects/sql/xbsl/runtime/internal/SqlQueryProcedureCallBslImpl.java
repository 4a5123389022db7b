/*
 * Carries out the script methods of the procedure-call query. Output parameter setters check the
 * name and pass the values on to the query object. Executing registers the returned result with
 * the process, and the result's Close method in SqlQueryProcedureCallResultRt unregisters it
 * again.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.internal;

import com.e1c.g5rt.appliedobjects.sql.common.types.SqlDataTypeG5Enum;
import com.e1c.g5rt.appliedobjects.sql.runtime.SqlProcedureCallResult;
import com.e1c.g5rt.appliedobjects.sql.runtime.SqlQueryProcedureCall;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.ISqlQueryProcedureCallBslInterface;
import com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.IMessageList;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * Реализация интерфейса для вызова методов объекта "СУБД: ВызовПроцедуры".
 *
 */
public final class SqlQueryProcedureCallBslImpl
		implements ISqlQueryProcedureCallBslInterface<SqlQueryProcedureCall, Object, SqlDataTypeG5Enum, Object, SqlProcedureCallResult> {

	/**
	 * Holds no state, so this one shared instance serves every procedure-call query.
	 */
	public static final SqlQueryProcedureCallBslImpl INSTANCE = new SqlQueryProcedureCallBslImpl();

	private SqlQueryProcedureCallBslImpl() {
	}

	@Override
	public void setOutParameterValue(SqlQueryProcedureCall thisRef, String name, Object value, Object dataType) {
		// Null or empty names are rejected with the same localized message used for ordinary query
		// parameters.
		if (G5Strings.isNullOrEmpty(name))
			throw new IllegalArgumentG5Exception(IMessageList.Messages.name_should_be_nonempty());
		// Value and type swap places on the way to the query, which takes name, type, value.
		thisRef.setOutParameterValue(name, dataType, value);
	}

	@Override
	public void setOutParameterType(SqlQueryProcedureCall thisRef, String name, SqlDataTypeG5Enum dataType) {
		if (G5Strings.isNullOrEmpty(name))
			throw new IllegalArgumentG5Exception(IMessageList.Messages.name_should_be_nonempty());
		// Unlike setOutParameterValue, this passes only a name and a SQL data type enum, with no
		// value.
		thisRef.setOutParameterType(name, dataType);
	}

	@Override
	public SqlProcedureCallResult execute(SqlQueryProcedureCall thisRef, IBslProcess bslProcess) {
		// The result is registered with the process so it stays tracked until the script closes it
		// through the result's Close method.
		SqlProcedureCallResult result = thisRef.execute();
		bslProcess.registerResource(result);
		return result;
	}

}
