/*
 * Singleton runtime type for an SQL connection, named in English and Russian inside the shared SQL
 * namespace and declared with the closeable type as its base.
 */
package com.e1c.g5rt.appliedobjects.sql.common.types;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.sql.common.SqlConstants;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class SqlConnectionG5Type extends G5SimpleType {

    public static final SqlConnectionG5Type INSTANCE = new SqlConnectionG5Type();

    private static final QNames Q_NAME =
            QNames.create(SqlConstants.SQL_NS,
                    "SqlConnection", "СоединениеSql");

    private SqlConnectionG5Type() {
    }

    @Override
    @Nonnull
    public QNames getQNames() {
        return Q_NAME;
    }

    @Override
    public String getUniqueId() {
        // The id is a fixed literal, the Std::Database::Sql path followed by the English type
        // name, and is not derived from Q_NAME.
        return "Std::Database::Sql::SqlConnection";
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        return CloseableG5Type.INSTANCE.asTypeSet();
    }
}
