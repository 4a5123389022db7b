/*
 * Implements script operations on the Instant type, a point on the UTC timeline. Instants are
 * created from fields, a Unix timestamp, a date plus time, or a parsed string, and converted back
 * to local date-time, timestamps and strings. Zone arguments are resolved through TimeZoneHelper,
 * and results are bounds-checked by DateTimeUtils.checkOverflow. Library date-time errors are
 * rethrown as script argument or format exceptions. The type's default value maps to the DateTime
 * default in both directions and presents as an empty string.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.base.DateTimeG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;
import com.e1c.g5rt.utils.common.formatters.time.TimeTypesG5Formatter;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.engine.corelib.IInstantBslInterface;
import com.e1c.g5rt.xbsl.utils.helpers.BslParametersHelper;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.zone.ZoneRulesException;

final class InstantBslImpl implements IInstantBslInterface<Instant> {

    static final InstantBslImpl INSTANCE = new InstantBslImpl();

    private InstantBslImpl() {
    }

    @Override
    public Instant now(IBslProcess process) {
        var value = process.getEnvironment().timeService().now();
        // Truncated to milliseconds, matching the millisecond precision of the constructors and of
        // toString.
        return value.truncatedTo(ChronoUnit.MILLIS);
    }

    @Override
    public Instant fromUnixTimeStamp(long unixTimeStamp) {
        try {
            // A DateTimeException from this conversion is rethrown as an out-of-bounds argument
            // error; checkOverflow applies the runtime's own limits.
            return DateTimeUtils.checkOverflow(Instant.ofEpochSecond(unixTimeStamp));
        } catch (DateTimeException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.instant_out_of_bounds(), e);
        }
    }

    @Override
    public Instant ctor(int year,
            int month,
            int day,
            int hour,
            int minute,
            int second,
            int millisecond,
            ZoneId timeZone) {
        try {
            // Milliseconds are scaled to nanoseconds, so 12 ms becomes 12000000 ns. Invalid fields
            // such as month 13 or February 30 make LocalDateTime.of throw DateTimeException.
            var dateTime = LocalDateTime.of(year, month, day, hour, minute, second, millisecond * 1000000);
            return toInstant(dateTime, timeZone);
        } catch (DateTimeException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.instant_invalid_value_or_out_of_bounds(), e);
        }
    }

    @Override
    public Instant ctorDate(int year, int month, int day, ZoneId timeZone) {
        try {
            var dateTime = LocalDateTime.of(year, month, day, 0, 0);
            return toInstant(dateTime, timeZone);
        } catch (DateTimeException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.instant_invalid_value_or_out_of_bounds(), e);
        }
    }

    @Override
    public Instant ctorDateTime(LocalDate date, Object time, ZoneId timeZone) {
        try {
            // A skipped time means midnight at the start of the date; any other value goes through
            // BslParametersHelper.asLocalTime.
            var localTime = time == Skipped.INSTANCE
                    ? LocalTime.MIN
                    : BslParametersHelper.asLocalTime(time, 1);
            var dateTime = LocalDateTime.of(date, localTime);
            return toInstant(dateTime, timeZone);
        } catch (DateTimeException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.instant_invalid_value_or_out_of_bounds(), e);
        }
    }

    @Override
    public Instant ctorParse(String presentation) {
        try {
            return DateTimeUtils.parseInstant(presentation);
        } catch (DateTimeException e) {
            // A parse failure becomes a format error whose message separates an unknown zone name
            // from other bad input.
            throw parseStringException(presentation, e);
        }
    }

    @Override
    public LocalDateTime toDateTime(Instant receiver, ZoneId timeZone) {
        // The default instant maps straight to the default date-time without zone conversion, so
        // it round-trips with toInstant.
        if (receiver.equals(InstantG5Type.DEFAULT_VALUE)) {
            return DateTimeG5Type.DEFAULT_VALUE;
        }
        try {
            // The instant is placed in the resolved zone and its local date-time is
            // bounds-checked; overflow is reported as an out-of-bounds date-time.
            return DateTimeUtils.checkOverflow(receiver
                    .atZone(TimeZoneHelper.getOffset(timeZone))
                    .toLocalDateTime());
        } catch (DateTimeUtils.DateTimeOverflowException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.dateTime_out_of_bounds(), e);
        }
    }

    @Override
    public long getUnixTimeStamp(Instant receiver) {
        return receiver.getEpochSecond();
    }

    @Override
    public String presentation(Instant receiver, IBslProcess process) {
        // Non-default values are shown in the environment's time zone as day.month.year
        // hours:minutes:seconds.
        if (receiver.equals(InstantG5Type.DEFAULT_VALUE)) {
            return "";
        }
        var ldt = LocalDateTime.ofInstant(receiver, process.getEnvironment().timeService().timeZone());
        return TimeTypesG5Formatter.INSTANCE.format(ldt, "dd.MM.yyyy HH:mm:ss");
    }

    @Override
    public String toString(Instant receiver) {
        // Always rendered in UTC with milliseconds and a trailing Z; for example, epoch second 0
        // gives 1970-01-01T00:00:00.000Z.
        var ldt = LocalDateTime.ofInstant(receiver, ZoneOffset.UTC);
        return TimeTypesG5Formatter.INSTANCE
                .format(ldt, "yyyy-MM-dd'T'HH:mm:ss.SSS") + "Z";
    }

    /**
     * Shared by the constructors. The default date-time maps to the default instant. Otherwise the
     * zone rules supply the offset valid at that local date-time, so zones with seasonal shifts
     * use the offset for that date, and overflow becomes an argument error.
     */
    static Instant toInstant(LocalDateTime dateTime, Object offset) {
        try {
            if (dateTime.equals(DateTimeG5Type.DEFAULT_VALUE)) {
                return InstantG5Type.DEFAULT_VALUE;
            }
            return DateTimeUtils.checkOverflow(dateTime
                    .toInstant(TimeZoneHelper.getOffset(offset).getRules().getOffset(dateTime)));
        } catch (DateTimeUtils.DateTimeOverflowException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.instant_out_of_bounds(), e);
        }
    }

    private static IllegalFormatG5Exception parseStringException(String presentation, Throwable cause) {
        // A ZoneRulesException cause selects the wrong-zone-name message; all other causes use the
        // general conversion message.
        var rawMessage = cause instanceof ZoneRulesException
                ? IMessageList.Messages.cant_convert_string__0__to_instant_wrong_zone_name(presentation)
                : IMessageList.Messages.cant_convert_string__0__to_instant(presentation);
        return new IllegalFormatG5Exception(rawMessage, cause);
    }

    @Override
    public List<Instant> getTestObjects() {
        // Test samples: both bounds of the type and one instant built through ctor in a +3 zone.
        List<Instant> result = new ArrayList<>();

        result.add(InstantG5Type.MIN_VALUE);
        result.add(InstantG5Type.MAX_VALUE);
        result.add(ctor(1500, 12, 12, 12, 12, 12, 12, ZoneId.of("+3")));

        return result;
    }

}
