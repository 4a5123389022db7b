/*
 * Gives the time-unit enumeration type as one shared description, with its qualified name in the
 * time namespace of the standard base and the cached TimeUnitG5Enum list as its items.
 */
package com.e1c.g5rt.types.enums;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

@TSTypeMap(
        tsValueClass = "TimeUnitG5Enum",
        tsTypeValue = "timeUnitG5Type",
        
        tsValueClassPackage = "@1c/g5-client-base/Time/TimeUnitG5Enum",
        tsTypeValuePackage = "Types/systemEnums"
)
public final class TimeUnitG5Type
        extends G5EnumType {

    public final static TimeUnitG5Type INSTANCE = new TimeUnitG5Type();
    public final static QNames NAME = QNames.create(StdBaseNs.STD_TIME, "TimeUnit", "ЕдиницаВремени");

    private TimeUnitG5Type() {
    }

    @Override
    public List<? extends IG5EnumItem> getItems() {
        return TimeUnitG5Enum.cachedValues();
    }

    @Override
    public QNames getQNames() {
        return NAME;
    }

    /**
     * Month sits in the same namespace and has the id Std::Month, but this id adds a Time segment:
     * Std::Time::TimeUnit.
     */
    @Override
    public String getUniqueId() {
        return "Std::Time::TimeUnit";
    }
}
