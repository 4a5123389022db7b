/*
 * Implements the duration operations of the scripting runtime on Duration values through one
 * shared stateless instance. Values are built from single units or from day-to-millisecond parts
 * with a separate sign flag, shifted by units, tested for sign, read as totals or as components,
 * and formatted through DurationG5Formatter. Arithmetic failures and range failures from
 * DateTimeUtils.checkOverflow are reported as duration_overflow without the original exception.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;
import com.e1c.g5rt.utils.common.formatters.exceptions.IncorrectFormatStringException;
import com.e1c.g5rt.utils.common.formatters.time.DurationG5Formatter;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.engine.corelib.IDurationBslInterface;
import com.e1c.g5rt.xbsl.utils.helpers.BslParametersHelper;

import java.util.Arrays;
import java.util.List;

import org.threeten.bp.Duration;

public final class DurationBslImpl implements IDurationBslInterface<Duration> {

  static final DurationBslImpl INSTANCE = new DurationBslImpl();

  /**
   * The default presentation shows whole seconds, while toString also adds milliseconds.
   */
  private static final String DURATION_DEFAULT_PRESENTATION_FORMAT = "THH:mm:ss";
  private static final String DURATION_TO_STRING_FORMAT = "THH:mm:ss.SSS";

  private DurationBslImpl() {
  }

  /**
   * The library factories raise ArithmeticException when the value does not fit, and checkOverflow
   * applies the runtime's own limit; both become one overflow error.
   */
  @Override
  public Duration ofMilliseconds(long milliseconds) {
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(Duration.ofMillis(milliseconds));
    } catch (ArithmeticException | DateTimeUtils.DateTimeOverflowException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.duration_overflow());
    }
  }

  @Override
  public Duration ofSeconds(long seconds) {
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(Duration.ofSeconds(seconds));
    } catch (ArithmeticException | DateTimeUtils.DateTimeOverflowException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.duration_overflow());
    }
  }

  @Override
  public Duration ofMinutes(long minutes) {
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(Duration.ofMinutes(minutes));
    } catch (ArithmeticException | DateTimeUtils.DateTimeOverflowException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.duration_overflow());
    }
  }

  @Override
  public Duration ofHours(long hours) {
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(Duration.ofHours(hours));
    } catch (ArithmeticException | DateTimeUtils.DateTimeOverflowException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.duration_overflow());
    }
  }

  @Override
  public Duration ofDays(long days) {
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(Duration.ofDays(days));
    } catch (ArithmeticException | DateTimeUtils.DateTimeOverflowException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.duration_overflow());
    }
  }

  @Override
  public Duration ctorHourStart(
    int hours,
    int minutes,
    int seconds,
    final Object milliseconds,
    final boolean isNegative
  ) {
    // Omitted milliseconds count as zero; any other value is converted by the parameter helper.
    final int millis = milliseconds == Skipped.INSTANCE
      ? 0
      : BslParametersHelper.asInteger(milliseconds, 3);

    // Building from hours works like building from days with zero days, so both constructors share
    // the same checks.
    return ctorDayStart(0, hours, minutes, seconds, millis, isNegative);
  }

  @Override
  public Duration ctorDayStart(
    int days,
    int hours,
    int minutes,
    int seconds,
    int milliseconds,
    final boolean isNegative
  ) {
    try {
      // Every part must be non-negative, and the sign comes only from isNegative; for example days
      // 1, hours 2 and isNegative true gives minus 26 hours.
      if (
        days < 0
          || hours < 0
          || minutes < 0
          || seconds < 0
          || milliseconds < 0
      ) {
        throw new IllegalArgumentG5Exception(IMessageList.Messages.duration_has_negative_time_unit_value());
      } else {
        final Duration duration = DateTimeUtils.createDuration(days, hours, minutes, seconds, milliseconds);
        return isNegative ? duration.negated() : duration;
      }
    } catch (ArithmeticException | DateTimeUtils.DateTimeOverflowException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.duration_overflow());
    }
  }

  @Override
  public boolean isZero(Duration receiver) {
    return receiver.isZero();
  }

  @Override
  public boolean isPositive(Duration receiver) {
    // Duration.isNegative is false for zero, so zero has to be ruled out separately to count as
    // positive.
    return !receiver.isNegative() && !receiver.isZero();
  }

  @Override
  public boolean isNegative(Duration receiver) {
    return receiver.isNegative();
  }

  @Override
  public Duration addDays(
    Duration receiver,
    final int days
  ) {
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(receiver.plusDays(days));
    } catch (ArithmeticException | DateTimeUtils.DateTimeOverflowException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.duration_overflow());
    }
  }

  @Override
  public Duration addHours(
    Duration receiver,
    final int hours
  ) {
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(receiver.plusHours(hours));
    } catch (ArithmeticException | DateTimeUtils.DateTimeOverflowException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.duration_overflow());
    }
  }

  @Override
  public Duration addMinutes(
    Duration receiver,
    final int minutes
  ) {
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(receiver.plusMinutes(minutes));
    } catch (ArithmeticException | DateTimeUtils.DateTimeOverflowException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.duration_overflow());
    }
  }

  @Override
  public Duration addSeconds(
    Duration receiver,
    final int seconds
  ) {
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(receiver.plusSeconds(seconds));
    } catch (ArithmeticException | DateTimeUtils.DateTimeOverflowException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.duration_overflow());
    }
  }

  @Override
  public Duration addMilliseconds(
    Duration receiver,
    final int milliseconds
  ) {
    try {
      //noinspection RedundantCast
      return DateTimeUtils.checkOverflow(receiver.plusMillis(milliseconds));
    } catch (ArithmeticException | DateTimeUtils.DateTimeOverflowException e) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.duration_overflow());
    }
  }

  @Override
  public long inDays(Duration receiver) {
    // Integer division truncates toward zero, so 36 hours gives 1 day and minus 36 hours gives
    // minus 1 day.
    return receiver.toMillis() / 86400000L;
  }

  @Override
  public long inHours(Duration receiver) {
    return receiver.toMillis() / 3600000L;
  }

  @Override
  public long inMinutes(Duration receiver) {
    return receiver.toMillis() / 60000L;
  }

  @Override
  public long inSeconds(Duration receiver) {
    return receiver.toMillis() / 1000L;
  }

  @Override
  public long inMilliseconds(Duration receiver) {
    return receiver.toMillis();
  }

  @Override
  public String inIsoFormat(Duration receiver) {
    return DurationG5Formatter.INSTANCE.formatInIso(receiver);
  }

  @Override
  public long getDays(Duration receiver) {
    // These parts are taken from the whole seconds of Duration, which for a negative value are
    // rounded down while the nanosecond part stays positive; minus 1.5 seconds gives getSeconds
    // minus 2 and getMilliseconds 500.
    return receiver.getSeconds() / 86400L;
  }

  @Override
  public long getHours(Duration receiver) {
    // The remainder by one day leaves only the hour within the day; 90,000 seconds, which is 25
    // hours, gives 1.
    return receiver.getSeconds() % 86400L / 3600L;
  }

  @Override
  public long getMinutes(Duration receiver) {
    // Minutes within the hour: 3,725 seconds gives 3,725 % 3,600 = 125, and 125 / 60 = 2;
    // getSeconds then gives 3,725 % 60 = 5.
    return receiver.getSeconds() % 3600L / 60L;
  }

  @Override
  public long getSeconds(Duration receiver) {
    return receiver.getSeconds() % 60L;
  }

  @Override
  public long getMilliseconds(Duration receiver) {
    return receiver.getNano() / 1000000;
  }

  @Override
  public String presentation(Duration receiver) {
    return DurationG5Formatter.INSTANCE.format(receiver, DURATION_DEFAULT_PRESENTATION_FORMAT);
  }

  @Override
  public String presentation(
    Duration receiver,
    final String format
  ) {
    try {
      // Only the formatter's message is passed on to IllegalFormatG5Exception; the original
      // exception is dropped.
      return DurationG5Formatter.INSTANCE.format(receiver, format);
    } catch (IncorrectFormatStringException e) {
      throw new IllegalFormatG5Exception(e.getMessage());
    }
  }

  @Override
  public String toString( Duration receiver) {
    return DurationG5Formatter.INSTANCE.format(receiver, DURATION_TO_STRING_FORMAT);
  }

  @Override
  public List<Duration> getTestObjects() {
    // The samples cover zero, a part of a second, negative values and durations longer than one
    // day, which exercise both sign handling and day carry.
    return Arrays.asList(
      Duration.ZERO,
      Duration.ofMillis(10L),
      Duration.ofMinutes(-10L),
      Duration.ofMinutes(1L),
      Duration.ofMinutes(-1L),
      Duration.ofDays(1000L),
      Duration.ofDays(-1000L)
    );
  }

}
