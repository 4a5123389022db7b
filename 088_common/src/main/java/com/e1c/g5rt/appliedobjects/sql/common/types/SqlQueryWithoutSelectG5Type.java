/*
 * Singleton runtime type for an SQL query without a select. It is named in the shared SQL
 * namespace with English and Russian names and derives from the abstract SqlQueryG5Type.
 */
package com.e1c.g5rt.appliedobjects.sql.common.types;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.sql.common.SqlConstants;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class SqlQueryWithoutSelectG5Type extends G5SimpleType {

    public static final SqlQueryWithoutSelectG5Type INSTANCE = new SqlQueryWithoutSelectG5Type();

    private static final QNames Q_NAME =
            QNames.create(SqlConstants.SQL_NS,
                    "SqlQueryWithoutSelect", "ЗапросSqlБезВыборки");

    private SqlQueryWithoutSelectG5Type() {
    }

    @Override
    @Nonnull
    public QNames getQNames() {
        return Q_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::Database::Sql::SqlQueryWithoutSelect";
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        // Reading SqlQueryG5Type.INSTANCE triggers that class's static initialization if needed,
        // so the abstract base singleton already exists when its type set is built.
        return SqlQueryG5Type.INSTANCE.asTypeSet();
    }
}
