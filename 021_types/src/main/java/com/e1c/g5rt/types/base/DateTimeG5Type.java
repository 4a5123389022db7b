/*
 * Describes the date-and-time type of the time namespace. Its values are threetenbp LocalDateTime
 * objects bounded by DateTimeUtils.MIN_G5_DATETIME and MAX_G5_DATETIME, and the minimum is the
 * default. It is comparable with itself and formattable.
 */
package com.e1c.g5rt.types.base;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

import org.threeten.bp.LocalDateTime;

@TSTypeMap(
    tsValueClass = "LocalDateTime",
    tsTypeValue = "dateTimeG5Type",
    tsValueClassPackage = "@1c/g5-client-base/Time/LocalDateTime",
    tsTypeValuePackage = "Runtime/Contexts/StdLib/DateTime/types"
)
public final class DateTimeG5Type extends G5SimpleType {

    public static final QNames TYPE_NAME = QNames.create(
        StdBaseNs.STD_TIME, "DateTime", "ДатаВремя"
    );
    public static final DateTimeG5Type INSTANCE = new DateTimeG5Type();

    /**
     * Equal to MIN_VALUE, so getDefaultValue yields the earliest permitted date-time.
     */
    public static final LocalDateTime DEFAULT_VALUE = DateTimeUtils.MIN_G5_DATETIME;
    public static final LocalDateTime MIN_VALUE = DateTimeUtils.MIN_G5_DATETIME;
    public static final LocalDateTime MAX_VALUE = DateTimeUtils.MAX_G5_DATETIME;

    private DateTimeG5Type() {
    }

    public static G5TypeSet typeSet() {
        return INSTANCE.asTypeSet();
    }

    @Override
    public boolean canValueBeAssigned(Object val) {
        // A LocalDate is not a LocalDateTime, so a plain date is rejected here; DateG5Type accepts
        // it instead. Null is rejected too.
        return val instanceof LocalDateTime;
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        // Uses the same pair of bases as Date and Duration: Comparable specialized with this type,
        // plus Formattable.
        return G5TypeSet.typeSet(ComparableG5Type.of(INSTANCE), FormattableG5Type.INSTANCE);
    }

    @Override
    public Object getDefaultValue() {
        return DEFAULT_VALUE;
    }

    @Override
    public String getUniqueId() {
        return "DateTimeNew";
    }

    @Nonnull
    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }
}
