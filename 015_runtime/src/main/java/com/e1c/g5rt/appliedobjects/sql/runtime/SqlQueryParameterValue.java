/*
 * Immutable record of one query parameter: its name, declared SQL data type, value and a direction
 * flag. Instances come only from the in and out factories, which differ only in that flag. The
 * value is marked @Nonnull at every entry point, so callers pass a placeholder object instead of
 * null.
 */
package com.e1c.g5rt.appliedobjects.sql.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlDataTypeG5Enum;

public final class SqlQueryParameterValue {
    private final String name;
    private final SqlDataTypeG5Enum dataType;
    private final Object value;
    /**
     * Records which factory built the instance: true only through out().
     */
    private final boolean isOut;

    public static SqlQueryParameterValue in(String name, SqlDataTypeG5Enum dataType, @Nonnull Object value) {
        return new SqlQueryParameterValue(name, dataType, value, false);
    }

    public static SqlQueryParameterValue out(String name, SqlDataTypeG5Enum dataType, @Nonnull Object value) {
        return new SqlQueryParameterValue(name, dataType, value, true);
    }

    private SqlQueryParameterValue(String name, SqlDataTypeG5Enum dataType, @Nonnull Object value, boolean isOut) {
        this.name = name;
        this.dataType = dataType;
        this.value = value;
        this.isOut = isOut;
    }

    public String getName() {
        return name;
    }

    public SqlDataTypeG5Enum getDataType() {
        return dataType;
    }

    public Object getValue() {
        return value;
    }

    public boolean isOut() {
        return isOut;
    }
}
