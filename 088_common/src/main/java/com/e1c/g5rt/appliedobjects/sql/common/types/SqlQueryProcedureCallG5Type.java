/*
 * Singleton runtime type for an SQL procedure call query. It is named in the shared SQL namespace
 * with English and Russian names and derives from the abstract SqlQueryG5Type.
 */
package com.e1c.g5rt.appliedobjects.sql.common.types;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.sql.common.SqlConstants;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class SqlQueryProcedureCallG5Type extends G5SimpleType {

    public static final SqlQueryProcedureCallG5Type INSTANCE = new SqlQueryProcedureCallG5Type();

    private static final QNames Q_NAME =
            QNames.create(SqlConstants.SQL_NS,
                    "SqlQueryProcedureCall", "ЗапросSqlВызовПроцедуры");

    private SqlQueryProcedureCallG5Type() {
    }

    @Override
    @Nonnull
    public QNames getQNames() {
        return Q_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::Database::Sql::SqlQueryProcedureCall";
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        // The base is the abstract query type, shared with the with-select and without-select
        // kinds; the closeable procedure call result type is a separate type, not a base.
        return SqlQueryG5Type.INSTANCE.asTypeSet();
    }
}
