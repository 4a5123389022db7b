/*
 * Implements the script Time operations on threetenbp LocalTime, in a single stateless instance.
 * Milliseconds are turned into the library's nanoseconds by multiplying by 1,000,000, and back by
 * integer division. Constructors and with-setters catch DateTimeException and rethrow it as a
 * script IllegalArgument or IllegalFormat exception. now resolves the zone through TimeZoneHelper
 * and reads the environment's time service. The end-of-unit methods fill the lower fields from
 * TimeG5Type.MAX_VALUE, and presentation goes through TimeTypesG5Formatter with either a fixed
 * pattern or the caller's pattern.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;
import com.e1c.g5rt.utils.common.formatters.exceptions.IncorrectFormatStringException;
import com.e1c.g5rt.utils.common.formatters.time.TimeTypesG5Formatter;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.ITimeBslInterface;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.LocalTime;
import org.threeten.bp.temporal.ChronoUnit;

/**
 * Singleton that backs script Time values with LocalTime; every method returns a new value and
 * never changes its receiver. Additions wrap around midnight.
 */
final class TimeBslImpl implements ITimeBslInterface<LocalTime> {

    static final TimeBslImpl INSTANCE = new TimeBslImpl();

    private TimeBslImpl() {
    }

    @Override
    public LocalTime now(Object timeZone, IBslProcess process) {
        // Truncated to milliseconds, the precision of the constructors and the formatters.
        return TimeZoneHelper.getNowAtZone(TimeZoneHelper.getOffset(timeZone, process), process)
                .toLocalTime()
                .truncatedTo(ChronoUnit.MILLIS);
    }

    @Override
    public LocalTime ctor(int hour, int minute, int second, int ms) {
        try {
            // LocalTime.of rejects any field out of range; for example, ctor(10, 30, 0, 250) gives
            // 10:30:00.250.
            return LocalTime.of(hour, minute, second, ms * 1000000);
        } catch (DateTimeException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.time_invalid_value(), e);
        }
    }

    @Override
    public LocalTime ctorParse(String stringRepresentation) {
        try {
            // Surrounding whitespace is removed before parsing, while the error message carries
            // the string as it was given.
            return DateTimeUtils.parseTime(stringRepresentation.trim());
        } catch (DateTimeException e) {
            throw new IllegalFormatG5Exception(
                    IMessageList.Messages.cant_convert_string__0__to_time(stringRepresentation), e);
        }
    }

    @Override
    public int getHour(LocalTime time) {
        return time.getHour();
    }

    @Override
    public int getMinute(LocalTime time) {
        return time.getMinute();
    }

    @Override
    public int getSecond(LocalTime time) {
        return time.getSecond();
    }

    @Override
    public int getMillisecond(LocalTime time) {
        // For example, 250,000,000 nanoseconds gives 250; any finer part is dropped by the integer
        // division.
        return time.getNano() / 1000000;
    }

    @Override
    public LocalTime addHours(LocalTime time, int value) {
        return time.plusHours(value);
    }

    @Override
    public LocalTime addMinutes(LocalTime time, int value) {
        return time.plusMinutes(value);
    }

    @Override
    public LocalTime addSeconds(LocalTime time, int value) {
        return time.plusSeconds(value);
    }

    @Override
    public LocalTime addMilliseconds(LocalTime time, int value) {
        // The multiplication is done in long so that a large millisecond count does not overflow
        // int; 3,000 ms becomes 3,000,000,000 nanoseconds.
        return time.plusNanos(value * 1000000L);
    }

    @Override
    public LocalTime withHour(LocalTime time, int value) {
        try {
            // withHour rejects values outside 0..23, and the library error becomes the script's
            // invalid-value error; the two setters below follow the same rule for their own
            // fields.
            return time.withHour(value);
        } catch (DateTimeException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.time_invalid_value(), e);
        }
    }

    @Override
    public LocalTime withMinute(LocalTime time, int value) {
        try {
            return time.withMinute(value);
        } catch (DateTimeException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.time_invalid_value(), e);
        }
    }

    @Override
    public LocalTime withSecond(LocalTime time, int value) {
        try {
            return time.withSecond(value);
        } catch (DateTimeException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.time_invalid_value(), e);
        }
    }

    @Override
    public LocalTime withMillisecond(LocalTime time, int value) {
        try {
            // Values outside 0..999 give a nano value the library rejects.
            return time.withNano(value * 1000000);
        } catch (DateTimeException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.time_invalid_value(), e);
        }
    }

    @Override
    public LocalTime beginOfSecond(LocalTime time) {
        return time.withNano(0);
    }

    @Override
    public LocalTime endOfSecond(LocalTime time) {
        // As for DateTime, the end of a unit takes its lower parts from TimeG5Type.MAX_VALUE.
        return time.withNano(TimeG5Type.MAX_VALUE.getNano());
    }

    @Override
    public LocalTime beginOfMinute(LocalTime time) {
        // The two-argument LocalTime.of sets seconds and nanoseconds to zero.
        return LocalTime.of(time.getHour(), time.getMinute());
    }

    @Override
    public LocalTime endOfMinute(LocalTime time) {
        return LocalTime.of(time.getHour(), time.getMinute(),
                TimeG5Type.MAX_VALUE.getSecond(), TimeG5Type.MAX_VALUE.getNano());
    }

    @Override
    public LocalTime beginOfHour(LocalTime time) {
        return LocalTime.of(time.getHour(), 0);
    }

    @Override
    public LocalTime endOfHour(LocalTime time) {
        // MAX_VALUE keeps its minute, second and nanosecond, and only its hour is replaced.
        return TimeG5Type.MAX_VALUE.withHour(time.getHour());
    }

    @Override
    public String presentation(LocalTime time, String formatString, IBslProcess process) {
        try {
            return TimeTypesG5Formatter.INSTANCE.format(time, formatString);
        } catch (IncorrectFormatStringException exception) {
            // A bad format string becomes the script format error, carrying the formatter's
            // message.
            throw new IllegalFormatG5Exception(exception.getMessage());
        }
    }

    @Override
    public String presentation(LocalTime time, IBslProcess process) {
        // The default presentation shows no milliseconds.
        return TimeTypesG5Formatter.INSTANCE.format(time, "HH:mm:ss");
    }

    @Override
    public String toString(LocalTime time) {
        // Fixed ISO-like form with milliseconds, as DateTime's toString.
        return TimeTypesG5Formatter.INSTANCE.format(time, "HH:mm:ss.SSS");
    }
}
