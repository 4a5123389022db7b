/*
 * Implements the script Date type over LocalDate. It covers construction from parts, from text or
 * from the current moment in a time zone, plus field access, shifting, period starts and ends, and
 * formatting. The constructor and each add and with method pass their result through
 * DateTimeUtils.checkOverflow and turn a DateTimeException into IllegalArgumentG5Exception. The
 * message separates a bad field value from an out-of-bounds result. The type's default date
 * presents as an empty string.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.base.DateG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.enums.DayOfWeekG5Enum;
import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;
import com.e1c.g5rt.utils.common.formatters.exceptions.IncorrectFormatStringException;
import com.e1c.g5rt.utils.common.formatters.time.TimeTypesG5Formatter;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.IDateBslInterface;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

final class DateBslImpl implements IDateBslInterface<LocalDate> {
    static final DateBslImpl INSTANCE = new DateBslImpl();

    private DateBslImpl() {
    }

    /**
     * The time-zone argument is resolved to a ZoneId first. The current date-time is then taken in
     * that zone and only its date part is kept.
     */
    @Override
    public LocalDate now(Object timeZone, IBslProcess process) {
        ZoneId offset = TimeZoneHelper.getOffset(timeZone, process);
        return TimeZoneHelper.getNowAtZone(offset, process).toLocalDate();
    }

    /**
     * Invalid fields such as month 13 or 30 February make LocalDate.of throw DateTimeException. A
     * DateTimeException from either this step or the overflow check becomes
     * IllegalArgumentG5Exception.
     */
    @Override
    public LocalDate ctor(int year, int month, int day) {
        try {
            return DateTimeUtils.checkOverflow(LocalDate.of(year, month, day));
        } catch (DateTimeException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.date_invalid_value_or_out_of_bounds(), e);
        }
    }

    /**
     * Surrounding spaces are trimmed before parsing, but the error message quotes the untrimmed
     * input.
     */
    @Override
    public LocalDate ctorParse(String presentation) {
        try {
            return DateTimeUtils.parseDate(presentation.trim());
        } catch (DateTimeException e) {
            throw convertStringToDateException(presentation, e);
        }

    }

    @Override
    public int getYear(LocalDate receiver) {
        return receiver.getYear();
    }

    @Override
    public int getMonth(LocalDate receiver) {
        return receiver.getMonthValue();
    }

    @Override
    public int getDay(LocalDate receiver) {
        return receiver.getDayOfMonth();
    }

    /**
     * plusYears clamps a day that does not exist, so 29 February 2024 plus one year gives 28
     * February 2025. addMonths clamps the same way: 31 January plus one month gives the last day
     * of February.
     */
    @Override
    public LocalDate addYears(LocalDate receiver, int years) {
        try {
            return DateTimeUtils.checkOverflow(receiver.plusYears(years));
        } catch (DateTimeException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.date_out_of_bounds(), e);
        }
    }

    @Override
    public LocalDate addMonths(LocalDate receiver, int months) {
        try {
            return DateTimeUtils.checkOverflow(receiver.plusMonths(months));
        } catch (DateTimeException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.date_out_of_bounds(), e);
        }
    }

    @Override
    public LocalDate addDays(LocalDate receiver, int days) {
        try {
            return DateTimeUtils.checkOverflow(receiver.plusDays(days));
        } catch (DateTimeException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.date_out_of_bounds(), e);
        }
    }

    @Override
    public LocalDate withYear(LocalDate receiver, int year) {
        try {
            return DateTimeUtils.checkOverflow(receiver.withYear(year));
        } catch (DateTimeException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.date_invalid_value_or_out_of_bounds(), e);
        }
    }

    /**
     * Moves the receiver to the requested weekday within the week that contains it. That week
     * starts on beginOfWeek, or on Monday when the argument is not a DayOfWeekG5Enum.
     */
    @Override
    public LocalDate withDayOfWeek(LocalDate receiver, DayOfWeekG5Enum dayOfWeek, Object beginOfWeekOrUndef) {
        DayOfWeekG5Enum beginOfWeek = beginOfWeekOrUndef instanceof DayOfWeekG5Enum
                ? (DayOfWeekG5Enum) beginOfWeekOrUndef : DayOfWeekG5Enum.MONDAY;

        // Enum ordinals are compared directly with the backport's DayOfWeek ordinals, which run
        // from Monday 0 to Sunday 6. The early return leaves a date that is already on the target
        // day unchanged.
        int dateOrdinal = receiver.getDayOfWeek().ordinal();
        if (dateOrdinal == (dayOfWeek.ordinal())) {
            return receiver;
        }

        // monday is the Monday of the receiver's ISO week, and withWeekDay is the target day
        // within that ISO week.
        LocalDate monday = receiver.minusDays(dateOrdinal);
        LocalDate withWeekDay = monday.plusDays(dayOfWeek.ordinal());
        // The week defined by beginOfWeek runs from nextWeekBegin - 7 up to nextWeekBegin, where
        // nextWeekBegin is monday + begin, or monday + begin + 7 when the receiver is on or after
        // begin. A Monday start uses 7, making that week the ISO week itself.
        LocalDate nextWeekBegin = monday.plusDays(beginOfWeek.ordinal() > dateOrdinal
                ? beginOfWeek.ordinal() : beginOfWeek.ordinal() + 7);

        // Shifts the candidate by one week when it falls outside the receiver's week. Trace with a
        // Sunday receiver (6), a Monday target (0) and a Sunday start (6): the candidate is monday
        // and nextWeekBegin is monday + 13. The week therefore starts at monday + 6, so the
        // candidate moves to monday + 7, the day after the receiver.
        if (withWeekDay.compareTo(nextWeekBegin) >= 0) {
            withWeekDay = withWeekDay.minusDays(7);
        } else if (withWeekDay.compareTo(nextWeekBegin.minusDays(7)) < 0) {
            withWeekDay = withWeekDay.plusDays(7);
        }

        try {
            return DateTimeUtils.checkOverflow(withWeekDay);
        } catch (DateTimeException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.date_out_of_bounds(), e);
        }
    }

    @Override
    public LocalDate withMonth(LocalDate receiver, int month) {
        try {
            return DateTimeUtils.checkOverflow(receiver.withMonth(month));
        } catch (DateTimeException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.date_invalid_value_or_out_of_bounds(), e);
        }
    }

    @Override
    public LocalDate withDay(LocalDate receiver, int day) {
        try {
            return DateTimeUtils.checkOverflow(receiver.withDayOfMonth(day));
        } catch (DateTimeException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.date_invalid_value_or_out_of_bounds(), e);
        }
    }

    @Override
    public LocalDateTime beginOfDay(LocalDate receiver) {
        return LocalDateTime.of(receiver, LocalTime.MIDNIGHT);
    }

    @Override
    public LocalDateTime endOfDay(LocalDate receiver) {
        return LocalDateTime.of(receiver, TimeG5Type.MAX_VALUE);
    }

    @Override
    public LocalDate beginOfMonth(LocalDate receiver) {
        return receiver.withDayOfMonth(1);
    }

    @Override
    public LocalDate endOfMonth(LocalDate receiver) {
        return receiver.withDayOfMonth(receiver.lengthOfMonth());
    }

    @Override
    public LocalDate beginOfQuarter(LocalDate receiver) {
        return LocalDate.of(receiver.getYear(), receiver.getMonth().firstMonthOfQuarter(), 1);
    }

    /**
     * Maps the month to the last month of its quarter: take the zero-based month, subtract its
     * remainder by 3, then add 3. For May, 4 becomes 3 and then 6, so the result is 30 June.
     */
    @Override
    public LocalDate endOfQuarter(LocalDate receiver) {
        int month = receiver.getMonthValue() - 1;
        month -= month % 3;
        month += 3;

        // withMonth is used only to get the month and its length in the receiver's year. Its own
        // day may be clamped, but it is discarded.
        LocalDate date = receiver.withMonth(month);

        return LocalDate.of(receiver.getYear(), date.getMonth(), date.lengthOfMonth());
    }

    @Override
    public LocalDate beginOfYear(LocalDate receiver) {
        return LocalDate.of(receiver.getYear(), 1, 1);
    }

    @Override
    public LocalDate endOfYear(LocalDate receiver) {
        return LocalDate.of(receiver.getYear(), 12, 31);
    }

    @Override
    public int dayOfYear(LocalDate receiver) {
        return receiver.getDayOfYear();
    }

    @Override
    public DayOfWeekG5Enum dayOfWeek(LocalDate receiver) {
        return DayOfWeekG5Enum.fromJavaDayOfWeek(receiver.getDayOfWeek());
    }

    @Override
    public String presentation(LocalDate receiver, String format, IBslProcess process) {
        // The type's default date is shown as an empty string in both presentation forms, before
        // any format is applied.
        if (receiver.equals(DateG5Type.DEFAULT_VALUE)) {
            return "";
        }
        try {
            // A malformed format string is reported as IllegalFormatG5Exception carrying the
            // formatter's message.
            return TimeTypesG5Formatter.INSTANCE.format(receiver, format);
        } catch (IncorrectFormatStringException exception) {
            throw new IllegalFormatG5Exception(exception.getMessage());
        }
    }

    @Override
    public String presentation(LocalDate receiver, IBslProcess process) {
        if (receiver.equals(DateG5Type.DEFAULT_VALUE)) {
            return "";
        }
        return TimeTypesG5Formatter.INSTANCE.format(receiver, "dd.MM.yyyy");
    }

    @Override
    public String toString(LocalDate receiver) {
        // Uses a fixed year-month-day pattern, while presentation uses day.month.year, so 1
        // January 2023 becomes "2023-01-01" here and "01.01.2023" there.
        return TimeTypesG5Formatter.INSTANCE.format(receiver, "yyyy-MM-dd");
    }

    private static IllegalFormatG5Exception convertStringToDateException(String str, Throwable cause) {
        return new IllegalFormatG5Exception(IMessageList.Messages.cant_convert_string__0__to_date(str), cause);
    }

    @Override
    public List<LocalDate> getTestObjects() {
        List<LocalDate> result = new ArrayList<>();

        // Sample dates are built through ctor, so they pass the same validation, and the list ends
        // with both range limits.
        result.add(ctor(1999, 12, 31));
        result.add(ctor(2023, 1, 1));
        result.add(DateG5Type.MIN_VALUE);
        result.add(DateG5Type.MAX_VALUE);

        return result;
    }
}
