/*
 * Defines the Time type over org.threeten.bp.LocalTime values. MIN_VALUE and MAX_VALUE are taken
 * from DateTimeUtils, and MIN_VALUE is the default. Its bases are Comparable specialized to Time
 * and Formattable, and INSTANCE is the single shared object, wrapped by typeSet.
 */
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

import org.threeten.bp.LocalTime;

@TSTypeMap(
    tsValueClass = "LocalTime",
    tsTypeValue = "timeG5Type",
    tsValueClassPackage = "@1c/g5-client-base/Time/LocalTime",
    tsTypeValuePackage = "Runtime/Contexts/StdLib/DateTime/types"
)
public final class TimeG5Type extends G5SimpleType {

	public static final QNames TYPE_NAME = QNames.create( StdBaseNs.STD_TIME, "Time", "Время" );
	public static final TimeG5Type INSTANCE = new TimeG5Type();

	/**
	 * The limits only expose DateTimeUtils values; canValueBeAssigned does not check that a value
	 * lies between them.
	 */
	public static final LocalTime MIN_VALUE = DateTimeUtils.MIN_G5_TIME;
	public static final LocalTime MAX_VALUE = DateTimeUtils.MAX_G5_TIME;

	private TimeG5Type() { }

	public static G5TypeSet typeSet() {
		return INSTANCE.asTypeSet();
	}

	/**
	 * Only the threeten backport LocalTime passes. A java.time.LocalTime is a different class and
	 * fails, as does null.
	 */
	@Override
	public boolean canValueBeAssigned(Object value) {
		return value instanceof LocalTime;
	}

	@Override
	public Object getDefaultValue() {
		return MIN_VALUE;
	}

	@Override
	public String getUniqueId() {
		return "Time";
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public Set<? extends IG5Type> getBaseTypes() {
		return G5TypeSet.typeSet(
				ComparableG5Type.of( INSTANCE ),
				FormattableG5Type.INSTANCE
		);
	}
}
