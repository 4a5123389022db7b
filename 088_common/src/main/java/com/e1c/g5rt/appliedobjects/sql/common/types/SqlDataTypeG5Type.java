/*
 * Singleton enum runtime type for SQL data types, named in the shared SQL namespace; its items are
 * the SqlDataTypeG5Enum constants, read from that enum's shared list.
 */
package com.e1c.g5rt.appliedobjects.sql.common.types;

import com.e1c.g5rt.appliedobjects.sql.common.SqlConstants;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

/**
 * Maps this type to the names sqlDataTypeG5Type and SqlDataTypeG5Enum, each under the package path
 * Types/systemEnums.
 */
@TSTypeMap(
        tsTypeValue = "sqlDataTypeG5Type",
        tsValueClass = "SqlDataTypeG5Enum",
        tsTypeValuePackage = "Types/systemEnums",
        tsValueClassPackage = "Types/systemEnums")
public final class SqlDataTypeG5Type extends G5EnumType {

    public static final SqlDataTypeG5Type INSTANCE = new SqlDataTypeG5Type();

    private static final QNames QNAMES =
            QNames.create(SqlConstants.SQL_NS, "SqlDataType", "ТипДанныхSql");

    private SqlDataTypeG5Type() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<? extends IG5EnumItem> getItems() {
        // Returns the enum's own list, so item order follows the enum declarations; the cast
        // through List<?> changes only the static element type.
        return ((List<? extends IG5EnumItem>) (List<?>) SqlDataTypeG5Enum.ITEMS);
    }

    @Override
    public String getUniqueId() {
        return "Std::Database::Sql::SqlDataType";
    }

    @Override
    public QNames getQNames() {
        return QNAMES;
    }
}
