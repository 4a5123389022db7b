/*
 * Connects the SQL runtime types to the script engine: it hands out the SQL types provider, maps
 * each SQL type spec to the meta object that gives it runtime behavior, and turns SQL-layer
 * runtime exceptions into applied exceptions that scripts can see. The @AutoService annotation
 * registers the class as an IBslEnvironmentPart implementation for the Java service loader. Each
 * meta object is created once as a static field and wraps the matching BslImpl singleton, which
 * holds no state, so every lookup returns the same shared object.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.sql.api.SqlException;
import com.e1c.g5rt.appliedobjects.sql.common.SqlG5Exception;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlConnectionG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlProcedureCallResultG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlQueryG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlQueryProcedureCallG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlQueryWithSelectG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlQueryWithoutSelectG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlSelectResultG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlTransactionG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlTypesProvider;
import com.e1c.g5rt.appliedobjects.sql.runtime.IllegalColumnNameException;
import com.e1c.g5rt.appliedobjects.sql.runtime.TypeConvertException;
import com.e1c.g5rt.appliedobjects.sql.runtime.TypeDetectionException;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.SqlConnectionRtMetaObject;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.SqlQueryProcedureCallRtMetaObject;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.SqlQueryRtMetaObject;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.SqlQueryWithSelectRtMetaObject;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.SqlQueryWithoutSelectRtMetaObject;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.SqlTransactionRtMetaObject;
import com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.internal.SqlConnectionBslImpl;
import com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.internal.SqlQueryBslImpl;
import com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.internal.SqlQueryProcedureCallBslImpl;
import com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.internal.SqlQueryProcedureCallResultRt;
import com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.internal.SqlQueryWithSelectBslImpl;
import com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.internal.SqlQueryWithoutSelectBslImpl;
import com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.internal.SqlSelectResultRt;
import com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.internal.SqlTransactionBslImpl;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaObject;

/**
 * Рантайм-часть окружения для типов модуля СУБД.
 *
 */
@AutoService(IBslEnvironmentPart.class)
public final class SqlRtEnvironmentPart
		implements IBslEnvironmentPart {

	/**
	 * Built once when the class loads and shared by every instance of this part; each wraps the
	 * BslImpl singleton that carries out the script methods for its type.
	 */
	private static final IMetaObject CONNECTION = new SqlConnectionRtMetaObject(SqlConnectionBslImpl.INSTANCE);
	private static final IMetaObject QUERY = new SqlQueryRtMetaObject(SqlQueryBslImpl.INSTANCE);
	private static final IMetaObject PROCEDURE_CALL = new SqlQueryProcedureCallRtMetaObject(
			SqlQueryProcedureCallBslImpl.INSTANCE);
	private static final IMetaObject SELECT = new SqlQueryWithSelectRtMetaObject(SqlQueryWithSelectBslImpl.INSTANCE);
	private static final IMetaObject WITHOUT_SELECT = new SqlQueryWithoutSelectRtMetaObject(
			SqlQueryWithoutSelectBslImpl.INSTANCE);
	private static final IMetaObject TRANSACTION = new SqlTransactionRtMetaObject(SqlTransactionBslImpl.INSTANCE);

	/**
	 * The service loader creates instances through the implicit public constructor, so this is not
	 * the only instance, but all instances share the static meta objects above.
	 */
	public static final SqlRtEnvironmentPart INSTANCE = new SqlRtEnvironmentPart();

	public ITypesProvider getTypesProvider() {
		return SqlTypesProvider.INSTANCE;
	}

	@Override
	public IMetaObject getMetaObject(G5TypeSpec type, G5CompatibilityMode cmptMode) {
		// A null type fails here rather than falling through the identity checks to the null
		// return.
		G5Preconditions.checkArgumentNotNull(type);
		if (type == SqlConnectionG5Type.INSTANCE)
			return CONNECTION;
		if (type == SqlQueryG5Type.INSTANCE)
			return QUERY;
		if (type == SqlQueryProcedureCallG5Type.INSTANCE)
			return PROCEDURE_CALL;
		if (type == SqlQueryWithSelectG5Type.INSTANCE)
			return SELECT;
		if (type == SqlQueryWithoutSelectG5Type.INSTANCE)
			return WITHOUT_SELECT;
		// Select and procedure-call results are served by their own RuntimeMetaObject singletons
		// instead of a meta object built around a BslImpl.
		if (type == SqlSelectResultG5Type.INSTANCE)
			return SqlSelectResultRt.INSTANCE;
		if (type == SqlProcedureCallResultG5Type.INSTANCE)
			return SqlQueryProcedureCallResultRt.INSTANCE;
		if (type == SqlTransactionG5Type.INSTANCE)
			return TRANSACTION;
		return null;
	}

	/**
	 * Returns null for any exception type not listed below, so the caller has to handle
	 * unrecognized exceptions itself.
	 */
	public G5AppliedException wrapException(RuntimeException e, IBslProcess process) {
		if (e instanceof SqlException)
			return new SqlG5Exception(e.getMessage(), e);
		// Conversion failures are reported as SqlG5Exception with the original message and cause,
		// the same way as SqlException; the cast only serves to read the message.
		if (e instanceof TypeConvertException) {
			TypeConvertException ex = (TypeConvertException) e;
			return new SqlG5Exception(ex.getMessage(), e);
		}
		// Bad column names and failed type detection become illegal-argument errors rather than
		// SQL errors, with the original exception kept as the cause.
		if (e instanceof IllegalColumnNameException || e instanceof TypeDetectionException)
			return new IllegalArgumentG5Exception(e.getMessage(), e);
		return null;
	}

}
