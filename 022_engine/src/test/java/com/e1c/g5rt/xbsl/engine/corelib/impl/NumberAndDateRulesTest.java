/*
 * Pins down the core library's number, date and time rules: division precision and errors,
 * rounding modes, number formatting and parsing, calendar-aware date arithmetic, and time
 * arithmetic that wraps past midnight. The calls go straight to the singleton implementations and
 * to BslOperations, with a process that has no module loaded.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.types.enums.RoundingModeG5Enum;
import com.e1c.g5rt.types.vals.exceptions.ArithmeticG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.e1c.g5rt.xbsl.engine.runtime.TestBslProcess;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.threeten.bp.Duration;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

class NumberAndDateRulesTest {

    private static final IBslProcess PROCESS = new TestBslProcess(null);
    private static final NumberBslImpl N = NumberBslImpl.INSTANCE;

    @Test
    void numberArithmeticAndFormatting() {
        // compareTo ignores scale, so equality with 0. followed by 27 threes shows that 1 / 3
        // keeps exactly 27 fractional digits.
        assertEquals(0, new BigDecimal("0." + "3".repeat(27)).compareTo(
            (BigDecimal) BslOperations.div(PROCESS, BigDecimal.ONE, new BigDecimal(3))));
        // Division by zero raises ArithmeticG5Exception and must carry a non-empty message.
        ArithmeticG5Exception zero = assertThrows(ArithmeticG5Exception.class,
            () -> BslOperations.div(PROCESS, BigDecimal.ONE, BigDecimal.ZERO));
        assertTrue(!zero.getMessage().isEmpty());
        // On a tie, HALF_UP rounds 2.5 to 3 and HALF_DOWN rounds it to 2.
        assertEquals(new BigDecimal("3"), N.round(new BigDecimal("2.5"), RoundingModeG5Enum.HALF_UP));
        assertEquals(new BigDecimal("2"), N.round(new BigDecimal("2.5"), RoundingModeG5Enum.HALF_DOWN));
        // DOWN truncates toward zero: -2.345 to two places gives -2.34, not -2.35.
        assertEquals(new BigDecimal("-2.34"), N.round(new BigDecimal("-2.345"), 2, RoundingModeG5Enum.DOWN));
        // Trailing zeros are dropped; with radix 16, 255 gives lower-case "ff".
        assertEquals("1.5", N.toString(new BigDecimal("1.500")));
        assertEquals("ff", N.toString(new BigDecimal(255), 16));
        // The format ".2" gives two fraction digits, and this process presents them with a comma
        // separator.
        assertEquals("12,30", N.presentation(new BigDecimal("12.3"), ".2", PROCESS));
        // The parse error message quotes the text that failed.
        IllegalFormatG5Exception e = assertThrows(IllegalFormatG5Exception.class, () -> N.constructor("12a"));
        assertTrue(e.getMessage().contains("12a"), e.getMessage());
        assertThrows(IllegalFormatG5Exception.class, () -> N.presentation(BigDecimal.ONE, "\"unclosed", PROCESS));
    }

    @Test
    void dateArithmeticKeepsToTheCalendar() {
        DateTimeBslImpl dt = DateTimeBslImpl.INSTANCE;
        // January 31 plus one month clamps to the last day of February, the 29th in leap year
        // 2024.
        assertEquals(LocalDateTime.of(2024, 2, 29, 10, 0), dt.addMonths(LocalDateTime.of(2024, 1, 31, 10, 0), 1));
        // August is in the third quarter, whose end is September 30 at 23:59:59.999, at
        // millisecond precision.
        assertEquals(LocalDateTime.of(2023, 9, 30, 23, 59, 59, 999000000),
            dt.endOfQuarter(LocalDateTime.of(2023, 8, 15, 12, 0)));
        // February 29 does not exist in 2023, so the constructor rejects it instead of rolling
        // over.
        assertThrows(IllegalArgumentG5Exception.class, () -> dt.ctorDate(2023, 2, 29));
        // Adding three days to February 28, 2024 crosses the leap day to March 2.
        assertEquals(LocalDate.of(2024, 3, 2),
            BslOperations.add(PROCESS, LocalDate.of(2024, 2, 28), Duration.ofDays(3)));
        // A date-only value takes whole days only, so adding five hours fails.
        assertThrows(ArithmeticG5Exception.class,
            () -> BslOperations.add(PROCESS, LocalDate.of(2024, 2, 28), Duration.ofHours(5)));
        // Presentation is day.month.year with a 24-hour time to the second.
        assertEquals("01.02.2024 03:04:05", dt.presentation(LocalDateTime.of(2024, 2, 1, 3, 4, 5), PROCESS));
    }

    @Test
    void timeWrapsAroundMidnight() {
        TimeBslImpl t = TimeBslImpl.INSTANCE;
        // 23:30 plus two hours wraps to 01:30 with no day carried.
        assertEquals(LocalTime.of(1, 30), t.addHours(LocalTime.of(23, 30), 2));
        // One millisecond before midnight wraps back to 23:59:59.999.
        assertEquals(LocalTime.of(23, 59, 59, 999000000), t.addMilliseconds(LocalTime.MIDNIGHT, -1));
        assertEquals(LocalTime.of(14, 59, 59, 999000000), t.endOfHour(LocalTime.of(14, 10)));
        assertEquals(LocalTime.of(14, 10), t.beginOfMinute(LocalTime.of(14, 10, 45, 5000000)));
        // Hour 24 and millisecond 1000 are out of range and rejected.
        assertThrows(IllegalArgumentG5Exception.class, () -> t.ctor(24, 0, 0, 0));
        assertThrows(IllegalArgumentG5Exception.class, () -> t.withMillisecond(LocalTime.NOON, 1000));
        // toString shows three-digit milliseconds; presentation here shows hours, minutes and
        // seconds.
        assertEquals("09:05:00.250", t.toString(LocalTime.of(9, 5, 0, 250000000)));
        assertEquals("09:05:00", t.presentation(LocalTime.of(9, 5), PROCESS));
    }
}
