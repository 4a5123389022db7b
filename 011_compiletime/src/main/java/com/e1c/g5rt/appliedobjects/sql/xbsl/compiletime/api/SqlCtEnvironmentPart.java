/*
 * Adds the SQL types to the compile-time environment through a service-loader entry that
 * @AutoService generates for ICtEnvironmentPart. A static block maps each of eight SQL types to
 * its compile-time meta object in an immutable map. It then checks that every key is among the
 * types SqlTypesProvider reports for the latest compatibility mode. getMetaObject answers by type
 * alone and gives the same result whatever mode it is called with.
 */
package com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlConnectionG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlProcedureCallResultG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlQueryG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlQueryProcedureCallG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlQueryWithSelectG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlQueryWithoutSelectG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlSelectResultG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlTransactionG5Type;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlTypesProvider;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.SqlConnectionCtMetaObject;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.SqlProcedureCallResultCt;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.SqlQueryCtMetaObject;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.SqlQueryProcedureCallCtMetaObject;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.SqlQueryWithSelectCtMetaObject;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.SqlQueryWithoutSelectCtMetaObject;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.SqlSelectResultCt;
import com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.SqlTransactionCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Включение объектов sql в среду компиляции
 */
@AutoService(ICtEnvironmentPart.class)
public final class SqlCtEnvironmentPart implements ICtEnvironmentPart{
	
	/**
	 * ENV_PART is filled once during class initialization and never changes afterwards, so lookups
	 * need no locking.
	 */
	private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART;
	static {
		// The Guava builder's build call throws if the same type is put twice, so a repeated key
		// fails class initialization rather than silently replacing an entry.
		ImmutableMap.Builder<G5TypeSpec, ICompileTimeMetaObject> builder = new ImmutableMap.Builder<>();
		builder.put(SqlConnectionG5Type.INSTANCE, SqlConnectionCtMetaObject.INSTANCE);
		builder.put(SqlQueryG5Type.INSTANCE, SqlQueryCtMetaObject.INSTANCE);
		builder.put(SqlQueryWithoutSelectG5Type.INSTANCE, SqlQueryWithoutSelectCtMetaObject.INSTANCE);
		builder.put(SqlQueryWithSelectG5Type.INSTANCE, SqlQueryWithSelectCtMetaObject.INSTANCE);
		builder.put(SqlQueryProcedureCallG5Type.INSTANCE, SqlQueryProcedureCallCtMetaObject.INSTANCE);
		builder.put(SqlProcedureCallResultG5Type.INSTANCE, SqlProcedureCallResultCt.INSTANCE);
		builder.put(SqlSelectResultG5Type.INSTANCE, SqlSelectResultCt.INSTANCE);
		builder.put(SqlTransactionG5Type.INSTANCE, SqlTransactionCtMetaObject.INSTANCE);
		ENV_PART = builder.build();
		// If any mapped type is missing from the provider's latest-mode types, the
		// IllegalStateException aborts static initialization. The first use of this class then
		// fails with ExceptionInInitializerError, which surfaces the mismatch at startup instead
		// of at lookup time.
		if (!SqlTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet())) {
			throw new IllegalStateException();
		}
	}
	
	/**
	 * INSTANCE is created after the static block, so the map and its consistency check are in
	 * place before this object exists.
	 */
	public static final SqlCtEnvironmentPart INSTANCE = new SqlCtEnvironmentPart();

	@Override
	public ITypesProvider getTypesProvider() {
		return SqlTypesProvider.INSTANCE;
	}

	@Override
	public ICompileTimeMetaObject getMetaObject(G5TypeSpec g5Type, G5CompatibilityMode cmptMode) {
		// The compatibility mode is not consulted. A type with no entry in the map, such as any
		// non-SQL type, yields null.
		return ENV_PART.get(g5Type);
	}

}
