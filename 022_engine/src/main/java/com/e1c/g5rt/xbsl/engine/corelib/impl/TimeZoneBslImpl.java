/*
 * Maps script time-zone operations onto threeten ZoneId: zones come from the environment's time
 * service or from a name, and offsets are read from the zone rules as whole-second durations.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.ITimeZoneBslInterface;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;

final class TimeZoneBslImpl implements ITimeZoneBslInterface<ZoneId> {

    static final TimeZoneBslImpl INSTANCE = new TimeZoneBslImpl();

    private TimeZoneBslImpl() {
    }

    @Override
    public ZoneId current(IBslProcess process) {
        return process.getEnvironment().timeService().timeZone();
    }

    @Override
    public ZoneId ctorName(String name) {
        try {
            return ZoneId.of(name);
        } catch (DateTimeException e) {
            // ZoneId.of reports both malformed and unknown names with DateTimeException, so both
            // become one script-level error.
            throw new IllegalArgumentG5Exception(IMessageList.Messages.time_zone_init_error(), e);
        }
    }

    @Override
    public String getName(ZoneId receiver) {
        return receiver.getId();
    }

    @Override
    public Duration offset(ZoneId receiver, Instant instant) {
        // The offset depends on the instant, so a zone with daylight saving gives different
        // results across the year; an offset of +03:00 becomes 10800 seconds.
        return Duration.ofSeconds(receiver.getRules().getOffset(instant).getTotalSeconds());
    }

    @Override
    public Duration currentOffset(ZoneId receiver) {
        // Reads the system clock through Instant.now() rather than the process time service used
        // by current.
        return Duration.ofSeconds(receiver.getRules().getOffset(Instant.now()).getTotalSeconds());
    }

    @Override
    public String toString(ZoneId receiver) {
        return receiver.getId();
    }

    @Override
    public List<ZoneId> getTestObjects() {
        List<ZoneId> result = new ArrayList<>();
        result.add(ZoneId.of("UTC"));
        return result;
    }
}
