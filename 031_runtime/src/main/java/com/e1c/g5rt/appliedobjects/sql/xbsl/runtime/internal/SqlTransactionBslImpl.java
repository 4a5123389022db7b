/*
 * Carries out script calls to commit, roll back or close a SQL transaction. Each path unregisters
 * the transaction from the process before finishing it. Close commits, or rolls back if the
 * process holds an exception.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.internal;

import com.e1c.g5rt.appliedobjects.sql.runtime.SqlTransaction;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.ISqlTransactionBslInterface;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public final class SqlTransactionBslImpl implements ISqlTransactionBslInterface<SqlTransaction> {

	public static final SqlTransactionBslImpl INSTANCE = new SqlTransactionBslImpl();

	private SqlTransactionBslImpl() {
	}

	@Override
	public void commit(SqlTransaction instance, IBslProcess process) {
		process.unregisterResource(instance);
		instance.commit();
	}

	@Override
	public void rollback(SqlTransaction instance, IBslProcess process) {
		process.unregisterResource(instance);
		instance.rollback();
	}

	@Override
	public void close(SqlTransaction instance, IBslProcess process) {
		// Closing a transaction that is already closed does nothing, so it is neither unregistered
		// nor finished a second time.
		if (instance.isClosed())
			return;

		process.unregisterResource(instance);
		// A pending exception in the process means the work failed, so close rolls back instead of
		// committing.
		if (process.getCurrentException() != null) {
			instance.rollback();
		} else {
			instance.commit();
		}
	}

}
