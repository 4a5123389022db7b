/*
 * Gives the week-of-month enumeration type as one shared description: the qualified name
 * WeekOfMonth in the time namespace of the standard base, the unique id Std::WeekOfMonth, and the
 * cached WeekOfMonthG5Enum list as its items.
 */
package com.e1c.g5rt.types.enums;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

@TSTypeMap(
        tsValueClass = "WeekOfMonthG5Enum",
        tsTypeValue = "weekOfMonthG5Type",

        tsValueClassPackage = "@1c/g5-client-base/Time/WeekOfMonthG5Enum",
        tsTypeValuePackage = "Types/systemEnums"
)
public final class WeekOfMonthG5Type extends G5EnumType {

    public static final QNames TYPE_NAME = QNames.create(StdBaseNs.STD_TIME, "WeekOfMonth", "НеделяМесяца");
    public static final WeekOfMonthG5Type INSTANCE = new WeekOfMonthG5Type();

    /**
     * Private, so INSTANCE, created once during class initialization, is the only object.
     */
    private WeekOfMonthG5Type() {
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId() {
        return "Std::WeekOfMonth";
    }

    @Override
    public List<? extends IG5EnumItem> getItems() {
        return WeekOfMonthG5Enum.cachedValues();
    }
}
