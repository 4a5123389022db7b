/*
 * Describes the calendar date type in the time namespace. Its values are threetenbp LocalDate
 * objects. The default and lower limit are DateTimeUtils.MIN_G5_DATE, and the upper limit is
 * MAX_G5_DATE. Its bases are Comparable of Date and Formattable.
 */
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.types.utils.QNames;
import com.google.common.collect.ImmutableSet;

import java.util.Set;

import org.threeten.bp.LocalDate;

@TSTypeMap(
    tsValueClass = "LocalDate",
    tsTypeValue = "dateG5Type",
    tsValueClassPackage = "@1c/g5-client-base/Time/LocalDate",
    tsTypeValuePackage = "Runtime/Contexts/StdLib/DateTime/types"
)
public final class DateG5Type extends G5SimpleType {

    public static final QNames TYPE_NAME = QNames.create(
        StdBaseNs.STD_TIME, "Date", "Дата"
    );
    public static final DateG5Type INSTANCE = new DateG5Type();

    /**
     * DEFAULT_VALUE and MIN_VALUE are the same constant, so the default date is the earliest
     * allowed date.
     */
    public static final LocalDate DEFAULT_VALUE = DateTimeUtils.MIN_G5_DATE;
    public static final LocalDate MIN_VALUE = DateTimeUtils.MIN_G5_DATE;
    public static final LocalDate MAX_VALUE = DateTimeUtils.MAX_G5_DATE;

    private DateG5Type() {
    }

    public static G5TypeSet typeSet() {
        return INSTANCE.asTypeSet();
    }

    @Override
    public boolean canValueBeAssigned(Object val) {
        // Only the threetenbp LocalDate matches, not java.time.LocalDate, and instanceof rejects
        // null.
        return val instanceof LocalDate;
    }

    @Override
    public Object getDefaultValue() {
        return MIN_VALUE;
    }

    @Override
    public String getUniqueId() {
        return "Date";
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        // Built as an immutable Guava set of Comparable of Date and Formattable.
        return ImmutableSet.of(ComparableG5Type.of(INSTANCE), FormattableG5Type.INSTANCE);
    }
}
