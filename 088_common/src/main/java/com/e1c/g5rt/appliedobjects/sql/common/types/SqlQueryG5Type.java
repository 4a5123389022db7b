/*
 * Singleton abstract runtime type that serves as the common base of the three SQL query kinds:
 * without select, with select, and procedure call.
 */
package com.e1c.g5rt.appliedobjects.sql.common.types;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.sql.common.SqlConstants;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class SqlQueryG5Type extends G5SimpleType {

    public static final SqlQueryG5Type INSTANCE = new SqlQueryG5Type();

    private static final QNames Q_NAME =
            QNames.create(SqlConstants.SQL_NS,
                    "SqlQuery", "ЗапросSql");

    private SqlQueryG5Type() {
    }

    @Override
    @Nonnull
    public QNames getQNames() {
        return Q_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::Database::Sql::SqlQuery";
    }

    @Override
    public boolean isAbstract() {
        // Marked abstract; each of the three query subtypes names it in getBaseTypes through
        // SqlQueryG5Type.INSTANCE.asTypeSet().
        return true;
    }
}
