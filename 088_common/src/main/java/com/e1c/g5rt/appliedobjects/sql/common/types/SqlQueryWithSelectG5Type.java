/*
 * Singleton runtime type for an SQL query with a select. It is named in the shared SQL namespace
 * with English and Russian names and derives from the abstract SqlQueryG5Type.
 */
package com.e1c.g5rt.appliedobjects.sql.common.types;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.sql.common.SqlConstants;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class SqlQueryWithSelectG5Type extends G5SimpleType {

    public static final SqlQueryWithSelectG5Type INSTANCE = new SqlQueryWithSelectG5Type();

    private static final QNames Q_NAME =
            QNames.create(SqlConstants.SQL_NS,
                    "SqlQueryWithSelect", "ЗапросSqlСВыборкой");

    private SqlQueryWithSelectG5Type() {
    }

    @Override
    @Nonnull
    public QNames getQNames() {
        return Q_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::Database::Sql::SqlQueryWithSelect";
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        // Names the abstract query type as its base, as the procedure call and without-select
        // kinds do; SqlQueryG5Type itself does not override getBaseTypes.
        return SqlQueryG5Type.INSTANCE.asTypeSet();
    }
}
