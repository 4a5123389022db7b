/*
 * Describes the duration type of the time namespace. Its values are threetenbp Duration objects,
 * its limits come from DateTimeUtils, and its default is a zero-length duration. Like Date and
 * DateTime, it is comparable with itself and formattable.
 */
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

import org.threeten.bp.Duration;

@TSTypeMap(
    tsValueClass = "Duration",
    tsTypeValue = "durationG5Type",
    tsValueClassPackage = "@1c/g5-client-base/Time/Duration",
    tsTypeValuePackage = "Runtime/Contexts/StdLib/DateTime/types"
)
public final class DurationG5Type extends G5SimpleType {

    public static final QNames TYPE_NAME = QNames.create(
        StdBaseNs.STD_TIME, "Duration", "Длительность"
    );
    public static final DurationG5Type INSTANCE = new DurationG5Type();

    /**
     * These limits are exposed for callers. Nothing in this class checks values against them,
     * because canValueBeAssigned tests only the class.
     */
    public static final Duration MIN_VALUE = DateTimeUtils.MIN_G5_DURATION;
    public static final Duration MAX_VALUE = DateTimeUtils.MAX_G5_DURATION;

    public static final Duration ZERO_VALUE = DateTimeUtils.ZERO_G5_DURATION;

    private DurationG5Type() {
    }

    public static G5TypeSet typeSet() {
        return INSTANCE.asTypeSet();
    }

    @Override
    public Object getDefaultValue() {
        // Returns the library's Duration.ZERO, a duration of zero length.
        return Duration.ZERO;
    }

    @Override
    public boolean canValueBeAssigned(Object val) {
        // Null fails here, while negative durations pass, since only the class is checked.
        return val instanceof Duration;
    }

    @Override
    public String getUniqueId() {
        return "Duration";
    }

    @Override
    public QNames getQNames() {
        return TYPE_NAME;
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        return G5TypeSet.typeSet(ComparableG5Type.of(INSTANCE), FormattableG5Type.INSTANCE);
    }
}
