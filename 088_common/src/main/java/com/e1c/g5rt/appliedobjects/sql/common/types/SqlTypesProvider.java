/*
 * Registers the SQL runtime types through ITypesProvider. A single immutable list holds the ten
 * singleton type instances, and getTypes returns that list unchanged.
 */
package com.e1c.g5rt.appliedobjects.sql.common.types;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

public final class SqlTypesProvider implements ITypesProvider {

    /**
     * Built when the class initializes by reading each type's INSTANCE. The abstract query type
     * comes before its three subtypes, and the data type enum type comes last.
     */
    private static final ImmutableList<G5TypeSpec> TYPES =
            ImmutableList.<G5TypeSpec>builder()
                    .add(SqlConnectionG5Type.INSTANCE)
                    .add(SqlQueryG5Type.INSTANCE)
                    .add(SqlQueryWithoutSelectG5Type.INSTANCE)
                    .add(SqlQueryWithSelectG5Type.INSTANCE)
                    .add(SqlQueryProcedureCallG5Type.INSTANCE)
                    .add(SqlExceptionG5Type.INSTANCE)
                    .add(SqlProcedureCallResultG5Type.INSTANCE)
                    .add(SqlSelectResultG5Type.INSTANCE)
                    .add(SqlTransactionG5Type.INSTANCE)
                    .add(SqlDataTypeG5Type.INSTANCE)
                    .build();

    public static final SqlTypesProvider INSTANCE = new SqlTypesProvider();

    private SqlTypesProvider() {
    }

    @Override
    public Collection<G5TypeSpec> getTypes(G5CompatibilityMode compatibilityMode) {
        return TYPES;
    }
}
