/*
 * Defines the TimeZone type, accepting org.threeten.bp.ZoneId values. It overrides neither the
 * default value nor the base types, so both come from G5SimpleType.
 */
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

import org.threeten.bp.ZoneId;

@TSTypeMap(
    tsValueClass = "TimeZone",
    tsTypeValue = "timeZoneG5Type",
    tsValueClassPackage = "@1c/g5-client-base/Time/TimeZone",
    tsTypeValuePackage = "Runtime/Contexts/StdLib/DateTime/types"
)
public final class TimeZoneG5Type extends G5SimpleType {
	private TimeZoneG5Type() { }

	public static final QNames TYPE_NAME = QNames.create( StdBaseNs.STD_TIME, "TimeZone", "ЧасовойПояс" );
	public static final TimeZoneG5Type INSTANCE = new TimeZoneG5Type();

	/**
	 * ZoneOffset extends ZoneId, so both region ids and fixed offsets are accepted; null fails the
	 * instanceof check.
	 */
	@Override
	public boolean canValueBeAssigned(Object value) {
		return value instanceof ZoneId;
	}

	@Override
	public String getUniqueId() {
		return "TimeZone";
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}
}
