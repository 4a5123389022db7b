/*
 * Implements the date-time operations of the scripting runtime on LocalDateTime values through one
 * shared stateless instance, so every method takes the value it works on as an argument and
 * returns a new value. The operations are reading the current time in a zone, parsing and building
 * values from parts, snapping to the start or end of a second up to a year, shifting by units,
 * replacing single fields, reading fields and formatting. Library DateTimeException failures are
 * rethrown as IllegalArgumentG5Exception or IllegalFormatG5Exception with a message from
 * IMessageList. The range check in DateTimeUtils.checkOverflow is applied on the building and
 * shifting paths but not by the field setters from withMonth onward.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.base.DateTimeG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.enums.DayOfWeekG5Enum;
import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;
import com.e1c.g5rt.utils.common.formatters.exceptions.IncorrectFormatStringException;
import com.e1c.g5rt.utils.common.formatters.time.TimeTypesG5Formatter;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.engine.corelib.IDateTimeBslInterface;
import com.e1c.g5rt.xbsl.utils.helpers.BslParametersHelper;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.Month;
import org.threeten.bp.ZoneId;
import org.threeten.bp.temporal.ChronoUnit;

final class DateTimeBslImpl implements IDateTimeBslInterface<LocalDateTime> {

  /**
   * Because the class is final and its only constructor is private, this is the one instance
   * callers can reach.
   */
  static final DateTimeBslImpl INSTANCE = new DateTimeBslImpl();

  private DateTimeBslImpl() {
  }

  @Override
  public LocalDateTime now(
    Object timeZone,
    IBslProcess process
  ) {
    // The zone argument is resolved first because the current instant must be read in that zone
    // before it becomes a local value.
    final ZoneId offset = TimeZoneHelper.getOffset(timeZone, process);
    // Truncating to milliseconds drops sub-millisecond digits, so the result matches the
    // millisecond precision that fromParts, getMillisecond and toString work with.
    return TimeZoneHelper.getNowAtZone(offset, process)
      .toLocalDateTime()
      .truncatedTo(ChronoUnit.MILLIS);
  }

  @Override
  public LocalDateTime ctorParse(final String presentation) {
    try {
      // Surrounding whitespace is stripped before parsing, but the error message quotes the string
      // exactly as it was passed in.
      return DateTimeUtils.parseDateTime(presentation.trim());
    } catch (DateTimeException e) {
      throw convertStringToDateTimeException(presentation, e);
    }
  }

  @Override
  public LocalDateTime ctorDateTimePart(
    final LocalDate date,
    final Object time
  ) {
    // An omitted time argument gives midnight of the given date; any other value is converted by
    // the parameter helper.
    final LocalTime localTime = time == Skipped.INSTANCE
      ? LocalTime.MIN
      : BslParametersHelper.asLocalTime(time, 1);
    return LocalDateTime.of(date, localTime);
  }

  @Override
  public LocalDateTime ctorDate(
    int year,
    int month,
    int day
  ) {
    // A date-only value is built at midnight, so it goes through the same validation and range
    // check as the full constructor.
    return fromParts(year, month, day, 0, 0, 0, 0);
  }

  @Override
  public LocalDateTime ctorDateTime(
    int year,
    int month,
    int day,
    int hour,
    int minute,
    int second,
    int millis
  ) {
    return fromParts(year, month, day, hour, minute, second, millis);
  }

  @Override
  public int dayOfYear(LocalDateTime receiver) {
    return receiver.getDayOfYear();
  }

  @Override
  public DayOfWeekG5Enum dayOfWeek(LocalDateTime receiver) {
    return DayOfWeekG5Enum.fromJavaDayOfWeek(receiver.getDayOfWeek());
  }

  @Override
  public LocalDateTime beginOfSecond(LocalDateTime receiver) {
    return receiver.withNano(0);
  }

  @Override
  public LocalDateTime endOfSecond(LocalDateTime receiver) {
    // Only the fraction of a second is replaced, taken from the type's maximum time value, so the
    // date, hour, minute and second stay as they are.
    return receiver.withNano(TimeG5Type.MAX_VALUE.getNano());
  }

  @Override
  public LocalDateTime beginOfMinute(LocalDateTime receiver) {
    return LocalDateTime.of(
      receiver.getYear(),
      receiver.getMonthValue(),
      receiver.getDayOfMonth(),
      receiver.getHour(),
      receiver.getMinute(),
      0,
      0
    );
  }

  @Override
  public LocalDateTime endOfMinute(LocalDateTime receiver) {
    // Second and nanosecond both come from the type's maximum time, so the end of a minute shares
    // its fraction with endOfSecond and endOfDay.
    return LocalDateTime.of(
      receiver.getYear(),
      receiver.getMonthValue(),
      receiver.getDayOfMonth(),
      receiver.getHour(),
      receiver.getMinute(),
      TimeG5Type.MAX_VALUE.getSecond(),
      TimeG5Type.MAX_VALUE.getNano()
    );
  }

  @Override
  public LocalDateTime beginOfHour(LocalDateTime receiver) {
    return LocalDateTime.of(
      receiver.getYear(),
      receiver.getMonthValue(),
      receiver.getDayOfMonth(),
      receiver.getHour(),
      0,
      0,
      0
    );
  }

  @Override
  public LocalDateTime endOfHour(LocalDateTime receiver) {
    // The hour is put into the maximum time value, so the minute, second and fraction of the end
    // of an hour all come from that constant.
    return LocalDateTime.of(
      receiver.toLocalDate()
      , TimeG5Type.MAX_VALUE.withHour(receiver.getHour())
    );
  }

  @Override
  public LocalDateTime beginOfDay(LocalDateTime receiver) {
    return LocalDateTime.of(
      receiver.getYear(),
      receiver.getMonthValue(),
      receiver.getDayOfMonth(),
      0,
      0,
      0,
      0
    );
  }

  @Override
  public LocalDateTime endOfDay(LocalDateTime receiver) {
    return LocalDateTime.of(receiver.toLocalDate(), TimeG5Type.MAX_VALUE);
  }

  @Override
  public LocalDateTime beginOfMonth(LocalDateTime receiver) {
    return LocalDateTime.of(
      receiver.getYear(),
      receiver.getMonthValue(),
      1,
      0,
      0,
      0,
      0
    );
  }

  @Override
  public LocalDateTime endOfMonth(LocalDateTime receiver) {
    // lengthOfMonth follows leap years, so February 2024 ends on the 29th and February 2023 on the
    // 28th.
    return LocalDateTime.of(
      LocalDate.of(
        receiver.getYear(),
        receiver.getMonthValue(),
        receiver.toLocalDate().lengthOfMonth()
      ),
      TimeG5Type.MAX_VALUE
    );
  }

  @Override
  public LocalDateTime beginOfQuarter(LocalDateTime receiver) {
    // This overload of LocalDateTime.of takes hour and minute only and leaves seconds and
    // nanoseconds at zero; for May, firstMonthOfQuarter gives April.
    return LocalDateTime.of(
      receiver.getYear(),
      receiver.getMonth().firstMonthOfQuarter(),
      1,
      0,
      0
    );
  }

  @Override
  public LocalDateTime endOfQuarter(LocalDateTime receiver) {
    // The month becomes zero-based so that the remainder by three finds the quarter start; for
    // May, 5 - 1 = 4, 4 - 4 % 3 = 3, and 3 + 3 = 6, which is June.
    int month = receiver.getMonthValue() - 1;
    month = (month - month % 3) + 3;
    // Quarters end only in March, June, September or December, and none of them is February, so
    // Month.maxLength gives the right day count in every year.
    return LocalDateTime.of(
      LocalDate.of(receiver.getYear(), month, Month.of(month).maxLength()),
      TimeG5Type.MAX_VALUE
    );
  }

  @Override
  public LocalDateTime beginOfYear(LocalDateTime receiver) {
    return LocalDateTime.of(receiver.getYear(), 1, 1, 0, 0, 0, 0);
  }

  @Override
  public LocalDateTime endOfYear(LocalDateTime receiver) {
    return LocalDateTime.of(
      LocalDate.of(receiver.getYear(), 12, 31),
      TimeG5Type.MAX_VALUE
    );
  }

  @Override
  public LocalDateTime addYears(
    LocalDateTime receiver,
    final int years
  ) {
    // Library failures from the shift, such as going past the LocalDateTime range, are rethrown as
    // out-of-bounds argument errors, and the shifted value also passes the range check in
    // DateTimeUtils.
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(receiver.plusYears(years));
    } catch (DateTimeException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.dateTime_out_of_bounds(), e);
    }
  }

  @Override
  public LocalDateTime addMonths(
    LocalDateTime receiver,
    final int months
  ) {
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(receiver.plusMonths(months));
    } catch (DateTimeException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.dateTime_out_of_bounds(), e);
    }
  }

  @Override
  public LocalDateTime addDays(
    LocalDateTime receiver,
    final int days
  ) {
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(receiver.plusDays(days));
    } catch (DateTimeException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.dateTime_out_of_bounds(), e);
    }
  }

  @Override
  public LocalDateTime addHours(
    LocalDateTime receiver,
    final int hours
  ) {
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(receiver.plusHours(hours));
    } catch (DateTimeException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.dateTime_out_of_bounds(), e);
    }
  }

  @Override
  public LocalDateTime addMinutes(
    LocalDateTime receiver,
    final int minutes
  ) {
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(receiver.plusMinutes(minutes));
    } catch (DateTimeException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.dateTime_out_of_bounds(), e);
    }
  }

  @Override
  public LocalDateTime addSeconds(
    LocalDateTime receiver,
    final int seconds
  ) {
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(receiver.plusSeconds(seconds));
    } catch (DateTimeException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.dateTime_out_of_bounds(), e);
    }
  }

  @Override
  public LocalDateTime addMilliseconds(
    LocalDateTime receiver,
    final int milliseconds
  ) {
    // The multiplier is a long, so even the largest int of milliseconds, about 2.1e9, gives about
    // 2.1e15 nanoseconds and does not wrap before the shift.
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(
        receiver.plusNanos(milliseconds * 1000000L)
      );
    } catch (DateTimeException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.dateTime_out_of_bounds(), e);
    }
  }

  @Override
  public LocalDateTime withYear(
    LocalDateTime receiver,
    final int year
  ) {
    // LocalDateTime.withYear moves an invalid day to the last valid one, so 29 February 2024 set
    // to 2023 becomes 28 February; only a year outside the library range throws here.
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(receiver.withYear(year));
    } catch (DateTimeException e) {
      throw new IllegalArgumentG5Exception(
        IMessageList.Messages.dateTime_invalid_value_or_out_of_bounds(),
        e
      );
    }
  }

  @Override
  public LocalDateTime withDayOfWeek(
    LocalDateTime receiver,
    final DayOfWeekG5Enum dayOfWeek,
    final Object beginOfWeekOrUndef
  ) {
    // Any argument that is not a day-of-week value, including an omitted one, makes the week start
    // on Monday.
    final DayOfWeekG5Enum beginOfWeek = beginOfWeekOrUndef instanceof DayOfWeekG5Enum
      ? (DayOfWeekG5Enum) beginOfWeekOrUndef
      : DayOfWeekG5Enum.MONDAY;

    // Смещение от beginOfWeek, дата задается в текущей неделе
    final int dateOrdinal = receiver.getDayOfWeek().ordinal();
    // The enum ordinal is compared directly with the ordinal of the library day of week, so both
    // are read as one 0-based day numbering.
    if (dateOrdinal == dayOfWeek.ordinal()) {
      return receiver;
    }

    // Steps back by the ordinal of the current day, so for a Wednesday (ordinal 2) this lands on
    // the Monday of the same week; when the week starts later than Monday and the receiver is on
    // or after that start day, it lands on the following Monday instead.
    final LocalDateTime curWeekBegin = receiver.minusDays(
      beginOfWeek.ordinal() > 0 && dateOrdinal >= beginOfWeek.ordinal()
        ? dateOrdinal - 7L
        : dateOrdinal
    );
    LocalDateTime weekDay = curWeekBegin.plusDays(dayOfWeek.ordinal());

    // Неделя, начинающаяся с понедельника, заканчивается через 7 дней
    final LocalDateTime nextWeekBegin = curWeekBegin.plusDays(
      beginOfWeek.ordinal() > 0L ? (long) beginOfWeek.ordinal() : 7L
    );
    // When the computed day falls on or after the start of the next week it is moved back seven
    // days; with weeks starting Sunday, a Wednesday asked for Sunday first gets the Sunday after
    // curWeekBegin, which equals nextWeekBegin, so the Sunday before that Wednesday is returned.
    if (weekDay.compareTo(nextWeekBegin) >= 0) {
      weekDay = weekDay.minusDays(7L);
    }
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(weekDay);
    } catch (DateTimeUtils.DateTimeOverflowException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.dateTime_out_of_bounds(), e);
    }
  }

  @Override
  public LocalDateTime withMonth(
    LocalDateTime receiver,
    final int month
  ) {
    try {
      // LocalDateTime.withMonth moves an invalid day to the last valid one, for example 31 January
      // set to April gives 30 April; a month outside 1 to 12 throws.
      return  receiver.withMonth(month);
    } catch (DateTimeException e) {
      throw new IllegalArgumentG5Exception(
        IMessageList.Messages.dateTime_invalid_day_for_month_or_out_of_bounds(),
        e
      );
    }
  }

  @Override
  public LocalDateTime withDay(
    LocalDateTime receiver,
    final int day
  ) {
    try {
      // Unlike withMonth, a day that does not exist in the month, such as 31 in April, throws
      // instead of being moved.
      return  receiver.withDayOfMonth(day);
    } catch (DateTimeException e) {
      throw new IllegalArgumentG5Exception(
        IMessageList.Messages.dateTime_invalid_value_or_out_of_bounds(),
        e
      );
    }
  }

  @Override
  public LocalDateTime withHour(
    LocalDateTime receiver,
    final int hour
  ) {
    try {
      return receiver.withHour(hour);
    } catch (DateTimeException e) {
      throw new IllegalArgumentG5Exception(
        IMessageList.Messages.dateTime_invalid_value_or_out_of_bounds(),
        e
      );
    }
  }

  @Override
  public LocalDateTime withMinute(
    LocalDateTime receiver,
    final int minute
  ) {
    try {
      return receiver.withMinute(minute);
    } catch (DateTimeException e) {
      throw new IllegalArgumentG5Exception(
        IMessageList.Messages.dateTime_invalid_value_or_out_of_bounds(),
        e
      );
    }
  }

  @Override
  public LocalDateTime withSecond(
    LocalDateTime receiver,
    final int second
  ) {
    try {
      return receiver.withSecond(second);
    } catch (DateTimeException e) {
      throw new IllegalArgumentG5Exception(
        IMessageList.Messages.dateTime_invalid_value_or_out_of_bounds(),
        e
      );
    }
  }

  @Override
  public LocalDateTime withMillisecond(
    LocalDateTime receiver,
    final int millisecond
  ) {
    try {
      // Milliseconds from 0 to 999 map to nanoseconds up to 999,000,000; a negative value makes
      // the library throw.
      return receiver.withNano(millisecond * 1000000);
    } catch (DateTimeException e) {
      throw new IllegalArgumentG5Exception(
        IMessageList.Messages.dateTime_invalid_value_or_out_of_bounds(),
        e
      );
    }
  }

  @Override
  public int getYear(LocalDateTime receiver) {
    return receiver.getYear();
  }

  @Override
  public int getMonth(LocalDateTime receiver) {
    return receiver.getMonthValue();
  }

  @Override
  public int getDay(LocalDateTime receiver) {
    return receiver.getDayOfMonth();
  }

  @Override
  public int getHour(LocalDateTime receiver) {
    return receiver.getHour();
  }

  @Override
  public int getMinute(LocalDateTime receiver) {
    return receiver.getMinute();
  }

  @Override
  public int getSecond(LocalDateTime receiver) {
    return receiver.getSecond();
  }

  @Override
  public int getMillisecond(LocalDateTime receiver) {
    // Integer division drops the sub-millisecond digits, which values from now and fromParts do
    // not have anyway.
    return receiver.getNano() / 1000000;
  }

  @Override
  public LocalDate getDate(LocalDateTime receiver) {
    return receiver.toLocalDate();
  }

  @Override
  public LocalTime getTime(LocalDateTime receiver) {
    return receiver.toLocalTime();
  }

  @Override
  public Instant toInstant(
    LocalDateTime receiver,
    final ZoneId timeZone
  ) {
    // Conversion to an instant is delegated to InstantBslImpl, so LocalDateTime and instant values
    // follow one zone rule.
    return InstantBslImpl.toInstant(receiver, timeZone);
  }

  @Override
  public String presentation(
    LocalDateTime receiver,
    IBslProcess process
  ) {
    // Датавремя по умолчанию представляется в виде пустой строки
    if (receiver.equals(DateTimeG5Type.DEFAULT_VALUE)) {
      return "";
    }

    // The default form shows whole seconds only, with the day first; milliseconds are not shown.
    return TimeTypesG5Formatter.INSTANCE.format(receiver, "dd.MM.yyyy HH:mm:ss");
  }

  @Override
  public String presentation(
    LocalDateTime receiver,
    final String format,
    IBslProcess process
  ) {
    // Датавремя по умолчанию представляется в виде пустой строки
    if (receiver.equals(DateTimeG5Type.DEFAULT_VALUE)) {
      return "";
    }

    try {
      // Only the formatter's message is passed on; the original exception is not attached as the
      // cause.
      return TimeTypesG5Formatter.INSTANCE.format(receiver, format);
    } catch (IncorrectFormatStringException exception) {
      throw new IllegalFormatG5Exception(exception.getMessage());
    }
  }

  @Override
  public String toString(LocalDateTime receiver) {
    // Unlike presentation, the default value is not turned into an empty string here, and
    // milliseconds are always written.
    return TimeTypesG5Formatter.INSTANCE.format(receiver, "yyyy-MM-dd'T'HH:mm:ss.SSS");
  }

  @Override
  public List<LocalDateTime> getTestObjects() {
    List<LocalDateTime> result = new ArrayList<>();
    // The test value is built through ctorDate, so it also passes through fromParts validation.
    result.add(ctorDate(1999, 12, 12));
    return result;
  }

  /**
   * LocalDateTime.of checks each field on its own and against the others, so month 13 or 30
   * February fails here; milliseconds from 0 to 999 become nanoseconds, and the result then goes
   * through the range check in DateTimeUtils.
   */
  private static LocalDateTime fromParts(
    int year,
    int month,
    int day,
    int hour,
    int min,
    int sec,
    int millis
  ) {
    try {
      final LocalDateTime date = LocalDateTime.of(
        year, month, day, hour, min, sec,
        millis * 1000000
      );
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(date);
    } catch (DateTimeException e) {
      throw new IllegalArgumentG5Exception(
        IMessageList.Messages.dateTime_invalid_value_or_out_of_bounds(),
        e
      );
    }
  }

  private static IllegalFormatG5Exception convertStringToDateTimeException(
    final String presentation,
    final Throwable cause
  ) {
    // The message includes the text that could not be parsed, and the parse failure is kept as the
    // cause.
    return new IllegalFormatG5Exception(
      IMessageList.Messages.cant_convert_string__0__to_dateTime(presentation), cause);
  }

}
