/*
 * Singleton runtime type for the result of an SQL select. It is named in the shared SQL namespace
 * with English and Russian names and has the closeable type as its base.
 */
package com.e1c.g5rt.appliedobjects.sql.common.types;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.sql.common.SqlConstants;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class SqlSelectResultG5Type extends G5SimpleType {

    public static final SqlSelectResultG5Type INSTANCE =
            new SqlSelectResultG5Type();

    private static final QNames Q_NAME =
            QNames.create(SqlConstants.SQL_NS,
                    "SqlSelectResult", "РезультатВыборкиSql");

    private SqlSelectResultG5Type() {
    }

    @Override
    @Nonnull
    public QNames getQNames() {
        return Q_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::Database::Sql::SqlSelectResult";
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        // Uses the same CloseableG5Type.typeSet() base as the procedure call result, unlike the
        // query kinds, which derive from SqlQueryG5Type.
        return CloseableG5Type.typeSet();
    }
}
