/*
 * Carries out the script methods shared by all query kinds: the text is read and written straight
 * through to the query, and a parameter is set only after its name passes a check.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.internal;

import com.e1c.g5rt.appliedobjects.sql.runtime.SqlQuery;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.ISqlQueryBslInterface;
import com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.IMessageList;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.utils.common.G5Strings;

/**
 * Реализация интерфейса для вызова методов объекта "СУБД: АбстрактныйЗапрос".
 *
 */
public final class SqlQueryBslImpl implements ISqlQueryBslInterface<SqlQuery, Object, Object> {

	/**
	 * Holds no state, so one shared instance serves every query.
	 */
	public static final SqlQueryBslImpl INSTANCE = new SqlQueryBslImpl();

	private SqlQueryBslImpl() {
	}

	@Override
	public String getText(SqlQuery thisRef) {
		return thisRef.getText();
	}

	@Override
	public void setText(SqlQuery thisRef, String text) {
		thisRef.setText(text);
	}

	@Override
	public void setParameterValue(SqlQuery thisRef, String name, Object value, Object dataType) {
		// A null or empty name is rejected with a localized illegal-argument error before the
		// query is touched; for example, a name of "" never reaches setParameterValue.
		if (G5Strings.isNullOrEmpty(name))
			throw new IllegalArgumentG5Exception(IMessageList.Messages.name_should_be_nonempty());

		// The argument order changes here: scripts pass name, value, type, while the query takes
		// name, type, value.
		thisRef.setParameterValue(name, dataType, value);
	}

}
