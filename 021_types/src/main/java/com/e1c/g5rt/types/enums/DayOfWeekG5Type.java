/*
 * Singleton type descriptor for the day-of-week enum. It exposes the items from DayOfWeekG5Enum's
 * cached list, the qualified name in the standard time namespace, and a fixed unique id. The
 * annotation carries the client-side class and package names mapped to this type.
 */
package com.e1c.g5rt.types.enums;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

/**
 * Тип "День недели".
 */
@TSTypeMap(
        tsValueClass = "DayOfWeekG5Enum",
        tsTypeValue = "dayOfWeekG5Type",
        tsValueClassPackage = "@1c/g5-client-base/Time/DayOfWeekG5Enum",
        tsTypeValuePackage = "Types/systemEnums"
)
public final class DayOfWeekG5Type extends G5EnumType
{

    public static final DayOfWeekG5Type INSTANCE = new DayOfWeekG5Type();

    /** @see StdBaseNs#STD_TIME*/
    public static final QNames NAME = QNames.create(StdBaseNs.STD_TIME, "DayOfWeek", "ДеньНедели");

    /**
     * The constructor is private, so INSTANCE is the only instance, and DayOfWeekG5Enum.getG5Type
     * returns it.
     */
    private DayOfWeekG5Type()
    {
    }

    @Override
    public List<? extends IG5EnumItem> getItems()
    {
        return DayOfWeekG5Enum.cachedValues();
    }

    @Override
    public QNames getQNames()
    {
        return NAME;
    }

    @Override
    public String getUniqueId()
    {
        // This fixed id is separate from the qualified name and does not change with locale.
        return "Std::DayOfWeek";
    }

}
