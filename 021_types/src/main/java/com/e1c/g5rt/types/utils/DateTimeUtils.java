package com.e1c.g5rt.types.utils;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.DateG5Type;
import com.e1c.g5rt.types.base.DateTimeG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.DateTimeParseException;
import org.threeten.bp.format.ResolverStyle;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.Temporal;

/**
 * Границы и разбор значений даты и времени.
 * <p>
 * Даты лежат в пределах с 0001-01-01 по 9999-12-31, точность времени - миллисекунды.
 * Текстовые формы - ISO 8601 с дефисами: {@code 2024-02-29}, {@code 13:45:10.250},
 * {@code 2024-02-29T13:45:10}, момент - с указанием часового пояса ({@code 2024-02-29T10:45:10Z}).
 * Литерал длительности - целые части от дней до миллисекунд, например {@code 1d2h30m15s500ms}
 * ({@code 1д2ч30м15с500мс}).
 */
public final class DateTimeUtils {

    public static final LocalDate MIN_G5_DATE = LocalDate.of(1, 1, 1);
    public static final LocalDate MAX_G5_DATE = LocalDate.of(9999, 12, 31);

    public static final LocalTime MIN_G5_TIME = LocalTime.MIN;
    /**
     * Ends at 999 ms rather than at the last nanosecond, so times keep millisecond precision.
     */
    public static final LocalTime MAX_G5_TIME = LocalTime.of(23, 59, 59, 999_000_000);

    public static final LocalDateTime MIN_G5_DATETIME = LocalDateTime.of(MIN_G5_DATE, MIN_G5_TIME);
    public static final LocalDateTime MAX_G5_DATETIME = LocalDateTime.of(MAX_G5_DATE, MAX_G5_TIME);

    /**
     * The instant bounds are the date-time bounds read as UTC.
     */
    public static final Instant MIN_G5_INSTANT = MIN_G5_DATETIME.toInstant(ZoneOffset.UTC);
    public static final Instant MAX_G5_INSTANT = MAX_G5_DATETIME.toInstant(ZoneOffset.UTC);

    /**
     * A duration reaches at most from the first to the last representable moment.
     */
    public static final Duration MAX_G5_DURATION = Duration.between(MIN_G5_DATETIME, MAX_G5_DATETIME);
    /**
     * The range is symmetric. The maximum is 3652059 days less one millisecond, the span of years
     * 1 to 9999.
     */
    public static final Duration MIN_G5_DURATION = MAX_G5_DURATION.negated();
    public static final Duration ZERO_G5_DURATION = Duration.ZERO;

    /**
     * Literal words that stand for the maximum and the minimum value of a date or time type.
     */
    public static final Term DATE_LITERAL_MAX = Term.term("max", "макс");
    public static final Term DATE_LITERAL_MIN = Term.term("min", "мин");

    /**
     * Minutes are required and seconds are optional. A fraction is allowed only after seconds,
     * with 1 to 9 digits. Strict resolving rejects values like "24:00" instead of rolling them
     * over.
     */
    private static final DateTimeFormatter TIME_FORMAT = new DateTimeFormatterBuilder()
        .appendValue(ChronoField.HOUR_OF_DAY, 2)
        .appendLiteral(':')
        .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
        .optionalStart()
        .appendLiteral(':')
        .appendValue(ChronoField.SECOND_OF_MINUTE, 2)
        .optionalStart()
        .appendFraction(ChronoField.NANO_OF_SECOND, 1, 9, true)
        .toFormatter()
        .withResolverStyle(ResolverStyle.STRICT);

    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ISO_LOCAL_DATE;

    private static final DateTimeFormatter DATE_TIME_FORMAT = new DateTimeFormatterBuilder()
        .append(DATE_FORMAT)
        .appendLiteral('T')
        .append(TIME_FORMAT)
        .toFormatter()
        .withResolverStyle(ResolverStyle.STRICT);

    /**
     * The offset accepts "Z" or a form like "+03:00".
     */
    private static final DateTimeFormatter INSTANT_FORMAT = new DateTimeFormatterBuilder()
        .append(DATE_TIME_FORMAT)
        .appendOffsetId()
        .toFormatter()
        .withResolverStyle(ResolverStyle.STRICT);

    /**
     * Each match is a run of digits followed by a unit, e.g. "1d2h" yields ("1","d") and
     * ("2","h").
     */
    private static final Pattern DURATION_PATTERN = Pattern.compile("(\\d+)(\\D+)");

    private static final long MILLIS_IN_SECOND = 1000L;
    private static final long MILLIS_IN_MINUTE = 60 * MILLIS_IN_SECOND;
    private static final long MILLIS_IN_HOUR = 60 * MILLIS_IN_MINUTE;
    /**
     * 86_400_000. These are longs, so multiplying an int count by them is done in long.
     */
    private static final long MILLIS_IN_DAY = 24 * MILLIS_IN_HOUR;

    private DateTimeUtils() {
    }

    /**
     * Thrown when a date or time value leaves the range the runtime supports.
     */
    public static class DateTimeOverflowException extends DateTimeException {
        private static final long serialVersionUID = -1733045279135722153L;

        public DateTimeOverflowException() {
            super(IMessageList.Messages.date_time_value_out_of_bounds());
        }
    }

    /**
     * Returns the value itself when it lies within the supported range of its kind (date, time,
     * date-time or instant), otherwise throws {@link DateTimeOverflowException}. Times are
     * limited to millisecond precision through the maximum value only.
     */
    public static <T extends Temporal> T checkOverflow(T value) {
        boolean inRange;
        if (value instanceof LocalDate) {
            LocalDate date = (LocalDate) value;
            inRange = !date.isBefore(MIN_G5_DATE) && !date.isAfter(MAX_G5_DATE);
        } else if (value instanceof LocalDateTime) {
            LocalDateTime dateTime = (LocalDateTime) value;
            inRange = !dateTime.isBefore(MIN_G5_DATETIME) && !dateTime.isAfter(MAX_G5_DATETIME);
        } else if (value instanceof LocalTime) {
            // There is no lower check, since LocalTime.MIN is the supported minimum. Only a
            // sub-millisecond time after 23:59:59.999 fails.
            inRange = !((LocalTime) value).isAfter(MAX_G5_TIME);
        } else if (value instanceof Instant) {
            Instant instant = (Instant) value;
            inRange = !instant.isBefore(MIN_G5_INSTANT) && !instant.isAfter(MAX_G5_INSTANT);
        } else {
            // Any other Temporal type, such as an offset date-time, passes unchecked.
            inRange = true;
        }
        if (!inRange) {
            throw new DateTimeOverflowException();
        }
        return value;
    }

    public static Duration checkOverflow(Duration value) {
        // Both bounds are inclusive.
        if (value.compareTo(MIN_G5_DURATION) < 0 || value.compareTo(MAX_G5_DURATION) > 0) {
            throw new DateTimeOverflowException();
        }
        return value;
    }

    /**
     * Maximum value of a date or time type; null for any other type.
     */
    public static Object getMaxValue(IG5Type type) {
        // Compares against the type singletons by identity. A date-time type yields a
        // LocalDateTime.
        if (type == DateTimeG5Type.INSTANCE) {
            return MAX_G5_DATETIME;
        } else if (type == DateG5Type.INSTANCE) {
            return MAX_G5_DATE;
        } else if (type == TimeG5Type.INSTANCE) {
            return MAX_G5_TIME;
        } else if (type == InstantG5Type.INSTANCE) {
            return MAX_G5_INSTANT;
        } else if (type == DurationG5Type.INSTANCE) {
            return MAX_G5_DURATION;
        }
        return null;
    }

    /**
     * Minimum value of a date or time type; null for any other type.
     */
    public static Object getMinValue(IG5Type type) {
        if (type == DateTimeG5Type.INSTANCE) {
            return MIN_G5_DATETIME;
        } else if (type == DateG5Type.INSTANCE) {
            return MIN_G5_DATE;
        } else if (type == TimeG5Type.INSTANCE) {
            return MIN_G5_TIME;
        } else if (type == InstantG5Type.INSTANCE) {
            return MIN_G5_INSTANT;
        } else if (type == DurationG5Type.INSTANCE) {
            return MIN_G5_DURATION;
        }
        return null;
    }

    /**
     * Parses "yyyy-MM-dd".
     */
    public static LocalDate parseDate(String value) {
        return parseISO8601HyphenDate(value);
    }

    public static LocalDate parseISO8601HyphenDate(String value) {
        try {
            // A bad format is reported with the input value. An out-of-range date throws
            // DateTimeOverflowException instead.
            return checkOverflow(LocalDate.parse(value, DATE_FORMAT));
        } catch (DateTimeParseException e) {
            throw new DateTimeException(IMessageList.Messages.wrong_date_format(value), e);
        }
    }

    /**
     * Parses "HH:mm", "HH:mm:ss" or "HH:mm:ss.SSS"; digits beyond milliseconds are rejected.
     */
    public static LocalTime parseTime(String value) {
        LocalTime time;
        try {
            time = LocalTime.parse(value, TIME_FORMAT);
        } catch (DateTimeParseException e) {
            throw new DateTimeException(IMessageList.Messages.wrong_time_format(value), e);
        }
        // Rejects precision below a millisecond. ".0005" gives 500_000 ns, which leaves a
        // remainder, while ".250" passes. With whole milliseconds a time cannot exceed
        // MAX_G5_TIME, so no range check follows.
        if (time.getNano() % 1_000_000 != 0) {
            throw new DateTimeException(IMessageList.Messages.wrong_time_format(value));
        }
        return time;
    }

    /**
     * Parses "yyyy-MM-ddTHH:mm[:ss[.SSS]]".
     */
    public static LocalDateTime parseDateTime(String value) {
        return parseISO8601HyphenDateTime(value);
    }

    public static LocalDateTime parseISO8601HyphenDateTime(String value) {
        LocalDateTime dateTime;
        try {
            dateTime = LocalDateTime.parse(value, DATE_TIME_FORMAT);
        } catch (DateTimeParseException e) {
            throw new DateTimeException(IMessageList.Messages.wrong_date_time_format(value), e);
        }
        // The precision is checked before the range.
        if (dateTime.getNano() % 1_000_000 != 0) {
            throw new DateTimeException(IMessageList.Messages.wrong_date_time_format(value));
        }
        return checkOverflow(dateTime);
    }

    /**
     * Parses a date-time with its time zone offset ("Z" or "+03:00"); a date-time without one is
     * rejected, since it does not denote a moment.
     */
    public static Instant parseInstant(String value) {
        return parseISO8601HyphenInstant(value);
    }

    public static Instant parseISO8601HyphenInstant(String value) {
        try {
            // A value that parses without a zone gets its own message rather than a general format
            // error.
            LocalDateTime.parse(value, DATE_TIME_FORMAT);
            // Not caught below: that catch takes only DateTimeParseException.
            throw new DateTimeException(IMessageList.Messages.time_zone_not_set__0(value));
        } catch (DateTimeParseException e) {
            // not a plain date-time, so it may carry a zone
        }
        Instant instant;
        try {
            // The offset is applied, e.g. "2024-02-29T13:45:10+03:00" gives 10:45:10Z.
            instant = OffsetDateTime.parse(value, INSTANT_FORMAT).toInstant();
        } catch (DateTimeParseException e) {
            throw new DateTimeException(IMessageList.Messages.wrong_instant_format(value), e);
        }
        if (instant.getNano() % 1_000_000 != 0) {
            throw new DateTimeException(IMessageList.Messages.wrong_instant_format(value));
        }
        // The range is checked on the UTC moment, so "9999-12-31T23:00-03:00" fails, since it
        // falls in year 10000 in UTC.
        return checkOverflow(instant);
    }

    /**
     * Parses a date. With ignoreTime a date-time (with or without a zone) is accepted too and its
     * time part is dropped; the zone never shifts the date.
     */
    public static LocalDate parseDateWithoutTimeZone(String value, boolean ignoreTime) {
        int timeStart = value.indexOf('T');
        // Without ignoreTime, a value with a "T" goes whole to parseDate and fails there.
        if (ignoreTime && timeStart != -1) {
            try {
                // The time part, including any zone, is only validated and then dropped. Passing
                // false rejects a second "T".
                parseTimeWithoutTimeZone(value.substring(timeStart + 1), false);
            } catch (DateTimeException e) {
                throw new DateTimeException(IMessageList.Messages.wrong_date_format(value), e);
            }
            return parseDate(value.substring(0, timeStart));
        }
        return parseDate(value);
    }

    /**
     * Parses a time. With ignoreDate a date-time is accepted too and its date part is dropped; a
     * trailing zone ("Z" or an offset) is ignored in either case.
     */
    public static LocalTime parseTimeWithoutTimeZone(String value, boolean ignoreDate) {
        String time = value;
        int timeStart = value.indexOf('T');
        if (timeStart != -1) {
            if (!ignoreDate) {
                // A date-time is not accepted as a time unless ignoreDate is set.
                throw new DateTimeException(IMessageList.Messages.wrong_time_format(value));
            }
            try {
                // The date part is only validated and then dropped.
                parseDate(value.substring(0, timeStart));
            } catch (DateTimeException e) {
                throw new DateTimeException(IMessageList.Messages.wrong_time_format(value), e);
            }
            time = value.substring(timeStart + 1);
        }
        // The zone is cut off unparsed, e.g. "13:45+03:00" is read as "13:45".
        int zoneStart = indexOfZone(time);
        if (zoneStart != -1) {
            time = time.substring(0, zoneStart);
        }
        try {
            return parseTime(time);
        } catch (DateTimeException e) {
            // Errors name the whole input, not the trimmed time.
            throw new DateTimeException(IMessageList.Messages.wrong_time_format(value), e);
        }
    }

    /**
     * A valid time has no "-" of its own, so the first "Z", "+" or "-" can only start an offset.
     */
    private static int indexOfZone(String time) {
        for (int i = 0; i < time.length(); i++) {
            char c = time.charAt(i);
            if (c == 'Z' || c == '+' || c == '-') {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a duration from non-negative parts; the total must stay within the duration range.
     *
     * @throws ArithmeticException if the total does not fit in a long number of milliseconds
     */
    public static Duration createDuration(int days, int hours, int minutes, int seconds, int milliseconds) {
        // Each step is exact and done in long. E.g. (1, 2, 30, 15, 500) gives 86_400_000 +
        // 7_200_000 + 1_800_000 + 15_000 + 500 = 95_415_500 ms.
        long millis = Math.addExact(Math.multiplyExact(days, MILLIS_IN_DAY), Math.multiplyExact(hours, MILLIS_IN_HOUR));
        millis = Math.addExact(millis, Math.multiplyExact(minutes, MILLIS_IN_MINUTE));
        millis = Math.addExact(millis, Math.multiplyExact(seconds, MILLIS_IN_SECOND));
        millis = Math.addExact(millis, milliseconds);
        // Past the long range this throws ArithmeticException. Past the duration range it throws
        // DateTimeOverflowException.
        return checkOverflow(Duration.ofMillis(millis));
    }

    /**
     * Parses a duration literal: parts from days down to milliseconds, each at most once and in
     * that order, units in English or Russian ("d"/"д", "h"/"ч", "m"/"м", "s"/"с", "ms"/"мс"), an
     * optional leading minus.
     */
    public static Duration parseDuration(String value) {
        // Checked before charAt(0), which would fail on an empty string.
        if (value.isEmpty()) {
            throw new DateTimeException(IMessageList.Messages.bad_duration_format__0(value));
        }
        // Only one leading minus is taken. A lone "-" leaves nothing to match and is rejected
        // below.
        boolean negative = value.charAt(0) == '-';
        String literal = negative ? value.substring(1) : value;
        try {
            Matcher m = DURATION_PATTERN.matcher(literal);
            // Index of the last unit seen; units must go from the largest to the smallest.
            int lastUnit = -1;
            long millis = 0;
            int matched = 0;
            while (m.find()) {
                // find() may skip text. A gap means stray characters, e.g. "x1d", so parsing stops
                // and the length check below rejects it.
                if (m.start() != matched) {
                    break;
                }
                matched += m.group(0).length();
                // Too many digits throw NumberFormatException, which is reported below as a
                // too-long value.
                long val = Long.parseLong(m.group(1));
                // Units are case-insensitive, so "1D" and "1Д" are accepted.
                String part = m.group(2).toLowerCase();
                int unit;
                long unitMillis;
                switch (part) {
                    case "д", "d" -> {
                        unit = 0;
                        unitMillis = MILLIS_IN_DAY;
                    }
                    case "ч", "h" -> {
                        unit = 1;
                        unitMillis = MILLIS_IN_HOUR;
                    }
                    case "м", "m" -> {
                        unit = 2;
                        unitMillis = MILLIS_IN_MINUTE;
                    }
                    case "с", "s" -> {
                        unit = 3;
                        unitMillis = MILLIS_IN_SECOND;
                    }
                    case "мс", "ms" -> {
                        unit = 4;
                        unitMillis = 1;
                    }
                    default -> throw new DateTimeException(IMessageList.Messages.unknown_duration_segment__0(part));
                }
                // Units must strictly decrease, so "2h1d" and "1h1h" are rejected.
                if (unit <= lastUnit) {
                    throw new DateTimeException(IMessageList.Messages.bad_duration_format__0(value));
                }
                lastUnit = unit;
                millis = Math.addExact(millis, Math.multiplyExact(val, unitMillis));
            }
            // Rejects input with no parts, and trailing digits without a unit, as in "1d2".
            if (matched == 0 || matched < literal.length()) {
                throw new DateTimeException(IMessageList.Messages.bad_duration_format__0(value));
            }
            // millis is never negative here, since every part is, so negating it cannot overflow.
            Duration duration = Duration.ofMillis(negative ? -millis : millis);
            checkOverflow(duration);
            return duration;
        } catch (DateTimeOverflowException | ArithmeticException | NumberFormatException e) {
            throw new DateTimeException(IMessageList.Messages.duration_value_too_long(), e);
        }
    }

    /**
     * Writes a duration as a literal that {@link #parseDuration(String)} reads back, e.g.
     * "1d2h30m" or "-1с"; zero is written as "0s" ("0с"). Parts below a millisecond are dropped.
     */
    public static String getDurationLiteral(Duration duration, LangAlias alias) {
        boolean rus = alias == LangAlias.Russian;
        long millis = duration.toMillis();
        if (millis == 0) {
            return rus ? "0с" : "0s";
        }
        StringBuilder result = new StringBuilder();
        // The sign is written once, and the parts come from the absolute value, e.g. -1000 ms
        // gives "-1s".
        if (millis < 0) {
            result.append('-');
            millis = -millis;
        }
        // Zero parts are left out: 95_415_500 ms gives "1d2h30m15s500ms", and 3_600_000 gives
        // "1h".
        result.append(getPart(millis / MILLIS_IN_DAY, rus ? "д" : "d"));
        millis %= MILLIS_IN_DAY;
        result.append(getPart(millis / MILLIS_IN_HOUR, rus ? "ч" : "h"));
        millis %= MILLIS_IN_HOUR;
        result.append(getPart(millis / MILLIS_IN_MINUTE, rus ? "м" : "m"));
        millis %= MILLIS_IN_MINUTE;
        result.append(getPart(millis / MILLIS_IN_SECOND, rus ? "с" : "s"));
        millis %= MILLIS_IN_SECOND;
        result.append(getPart(millis, rus ? "мс" : "ms"));
        return result.toString();
    }

    private static String getPart(long value, String unit) {
        return value == 0 ? "" : "" + value + unit;
    }
}
