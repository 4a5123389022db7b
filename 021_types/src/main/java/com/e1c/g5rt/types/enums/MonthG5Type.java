/*
 * Describes the Month enumeration type as one shared instance: its qualified name sits in the time
 * namespace of the standard base, its unique id is Std::Month, and its items are the cached
 * MonthG5Enum list.
 */
package com.e1c.g5rt.types.enums;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

@TSTypeMap(
        tsValueClass = "MonthG5Enum",
        tsTypeValue = "monthG5Type",

        tsValueClassPackage = "@1c/g5-client-base/Time/MonthG5Enum",
        tsTypeValuePackage = "Types/systemEnums"
)
public final class MonthG5Type
        extends G5EnumType {

    public final static MonthG5Type INSTANCE = new MonthG5Type();
    public final static QNames NAME = QNames.create(StdBaseNs.STD_TIME, "Month", "Месяц");

    /**
     * Private, so INSTANCE stays the only object of this type.
     */
    private MonthG5Type() {
    }

    @Override
    public List<? extends IG5EnumItem> getItems() {
        return MonthG5Enum.cachedValues();
    }

    @Override
    public QNames getQNames() {
        return NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::Month";
    }
}
