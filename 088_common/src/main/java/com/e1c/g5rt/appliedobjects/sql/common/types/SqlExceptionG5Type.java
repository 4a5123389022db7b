/*
 * Singleton runtime type that SqlG5Exception reports. It is named in the shared SQL namespace with
 * English and Russian names and derives from the general exception type.
 */
package com.e1c.g5rt.appliedobjects.sql.common.types;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.sql.common.SqlConstants;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class SqlExceptionG5Type extends G5SimpleType {

    public static final SqlExceptionG5Type INSTANCE = new SqlExceptionG5Type();

    private static final QNames Q_NAME =
            QNames.create(SqlConstants.SQL_NS,
                    "SqlException", "ИсключениеSql");

    private SqlExceptionG5Type() {
    }

    @Override
    @Nonnull
    public QNames getQNames() {
        return Q_NAME;
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        // Base types come from ExceptionG5Type.typeSet(), which places this type below the general
        // exception type rather than under the closeable or context types.
        return ExceptionG5Type.typeSet();
    }

    @Override
    public String getUniqueId() {
        return "Std::Database::Sql::SqlException";
    }
}
