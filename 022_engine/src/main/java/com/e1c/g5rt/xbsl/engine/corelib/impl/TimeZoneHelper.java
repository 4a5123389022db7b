package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.Skipped;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

/**
 * Resolves the optional time zone argument of the date and time methods.
 */
final class TimeZoneHelper {

    private TimeZoneHelper() {
    }

    /**
     * A skipped (or absent) argument means the time zone of the environment's time service.
     */
    static ZoneId getOffset(Object timeZone, IBslProcess process) {
        // Null and Skipped both count as an omitted argument. Either one takes the environment's
        // zone and never reaches the cast below.
        if (timeZone == null || timeZone == Skipped.INSTANCE) {
            return process.getEnvironment().timeService().timeZone();
        }
        return getOffset(timeZone);
    }

    /**
     * The argument must be a time zone value.
     */
    static ZoneId getOffset(Object timeZone) {
        // Nothing is converted. A value that is not a ZoneId fails here with ClassCastException.
        return (ZoneId) timeZone;
    }

    /**
     * The current moment of the environment's time service, seen in the given zone.
     */
    static ZonedDateTime getNowAtZone(ZoneId zone, IBslProcess process) {
        return process.getEnvironment().timeService().now().atZone(zone);
    }
}
