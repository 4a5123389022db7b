package com.e1c.g5rt.utils.common.formatters.time.base;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.formatters.FormattersUtils;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;

/**
 * Сервис, возвращающий значения, соответствующие переданному токену.
 */
public final class DateTimeTokenPartHandler
{
    /**
     * Дата, при форматировании которой возникает данный токен.
     * Может быть null, если обрабатывается чистое время.
     */
    @Nullable private final LocalDate date;

    /**
     * Время, при форматировании которого возникает данный токен.
     * Может быть null, если обрабатывается чисто дата.
     */
    @Nullable private final LocalTime time;

    /**
     * Конструктор.
     * @param date дата, при форматировании которой возникает данный токен.
     * @param time время, при форматировании которого возникает данный токен.
     */
    public DateTimeTokenPartHandler(LocalDate date, LocalTime time)
    {
        this.date = date;
        this.time = time;
    }

    /**
     * Возвращает часть значение даты/времени, соответствующее переданному токену.
     * @param previousToken предыдущий токен.
     * @param currentToken текущий токен.
     * @param currentTokenText текстовое представление значения текущего токена.
     * @return часть значение даты/времени, соответствующее переданному токену.
     */
    public String getTokenValue(
        DateTimeFormatStringTokenKind previousToken,
        DateTimeFormatStringTokenKind currentToken,
        String currentTokenText)
    {
        // The null date or time field is dereferenced without a check, so callers must only pass
        // tokens valid for the value's class.
        switch(currentToken)
        {
            case SHORT_YEAR_NUMBER_TOKEN:
                // Only the last two digits, unpadded: 2005 gives "5", 2024 gives "24".
                return String.valueOf((date.getYear() % 100));
            case SHORT_YEAR_NUMBER_LEADING_ZERO_TOKEN:
                return FormattersUtils.padLeft(String.valueOf(date.getYear() % 100), 2, '0');
            case YEAR_NUMBER_TOKEN:
                // Padded to at least four digits: year 987 gives "0987"; longer years are kept
                // whole.
                return FormattersUtils.padLeft(String.valueOf(date.getYear()), 4, '0');
            case QUARTER:
                // Months 1..3 map to quarter 1, and so on; e.g. month 8 gives (8 - 1) / 3 + 1 = 3.
                return String.valueOf(((date.getMonthValue() - 1) / 3 + 1));
            case MONTH_NUMBER_TOKEN:
                return String.valueOf(date.getMonthValue());
            case MONTH_NUMBER_LEADING_ZERO_TOKEN:
                return FormattersUtils.padLeft(String.valueOf(date.getMonthValue()), 2, '0');
            case ABBREVIATION_MONTH_NAME_TOKEN:
                // The third argument depends on whether a day number came just before, letting the
                // name provider pick a different form after a day.
                return DateTimeUnitNamesProvider.INSTANCE.getMonthName(
                    date.getMonthValue(), true, isDayToken(previousToken));
            case MONTH_NAME_TOKEN:
                return DateTimeUnitNamesProvider.INSTANCE.getMonthName(
                    date.getMonthValue(), false, isDayToken(previousToken));
            case DAY_OF_MONTH_NUMBER_TOKEN:
                return String.valueOf(date.getDayOfMonth());
            case DAY_OF_MONTH_NUMBER_LEADING_ZERO_TOKEN:
                return FormattersUtils.padLeft(String.valueOf(date.getDayOfMonth()), 2, '0');
            case ABBREVIATION_DAY_OF_WEEK_NAME_TOKEN:
                return DateTimeUnitNamesProvider.INSTANCE.
                    getDayOfWeekName(date.getDayOfWeek(), true);
            case DAY_OF_WEEK_NAME_TOKEN:
                return DateTimeUnitNamesProvider.INSTANCE
                    .getDayOfWeekName(date.getDayOfWeek(), false);
            case DAY_OF_YEAR_NUMBER_TOKEN:
                return String.valueOf(date.getDayOfYear());
            case HOUR_NUMBER_12_FORMAT_TOKEN:
                int hour = time.getHour();
                // Converts 0..23 to 1..12: 0 gives 12, 12 stays 12, 13 gives 1, 23 gives 11.
                return String.valueOf(hour > 12 ? hour % 12 : hour == 0 ? 12 : hour);
            case HOUR_NUMBER_12_FORMAT_LEADING_ZERO_TOKEN:
                hour = time.getHour();
                return FormattersUtils
                    .padLeft(String.valueOf(hour > 12 ? hour % 12 : hour == 0 ? 12 : hour), 2, '0');
            case HOUR_NUMBER_24_FORMAT_TOKEN:
                return String.valueOf(time.getHour());
            case HOUR_NUMBER_24_FORMAT_LEADING_ZERO_TOKEN:
                return FormattersUtils.padLeft(String.valueOf(time.getHour()), 2, '0');
            case MINUTE_NUMBER_TOKEN:
                return String.valueOf(time.getMinute());
            case MINUTE_NUMBER_LEADING_ZERO_TOKEN:
                return FormattersUtils.padLeft(String.valueOf(time.getMinute()), 2, '0');
            case SECOND_NUMBER_TOKEN:
                return String.valueOf(time.getSecond());
            case SECOND_NUMBER_LEADING_ZERO_TOKEN:
                return FormattersUtils.padLeft(String.valueOf(time.getSecond()), 2, '0');
            case MILLISECOND_NUMBER_PRECISION_HUNDREDTHS_TOKEN:
                // Nanoseconds to whole milliseconds, then to tenths of a second: 987654321 ns
                // gives 987 ms, then 9.
                return String.valueOf(time.getNano() / 1000000 / 100);
            case MILLISECOND_NUMBER_PRECISION_TENTHS_TOKEN:
                // Hundredths of a second, padded to two digits: 45 ms gives 4, shown as "04".
                return FormattersUtils.padLeft(String.valueOf(time.getNano() / 1000000 / 10), 2, '0');
            case MILLISECOND_NUMBER_PRECISION_UNITS_TOKEN:
                // Whole milliseconds padded to three digits: 7 ms gives "007".
                return FormattersUtils.padLeft(String.valueOf(time.getNano() / 1000000), 3, '0');
            case ALPHABETIC_TEXT_INSERTION:
            case NON_ALPHABETIC_TEXT_INSERTION:
                return currentTokenText;
            default:
                throw new RuntimeException(
                    "Необрабатываемый токен форматной строки временных типов: " + currentToken.name() + "!");
        }
    }

    /**
     * Возвращает признак того, является ли этот токен указанием на день месяца.
     * @param token токен
     * @return признак того, является ли этот токен указанием на день месяца.
     */
    private boolean isDayToken(DateTimeFormatStringTokenKind token)
    {
        // Only numeric day-of-month tokens count; day-of-week and day-of-year names before a month
        // do not change its form.
        return token == DateTimeFormatStringTokenKind.DAY_OF_MONTH_NUMBER_TOKEN
            || token == DateTimeFormatStringTokenKind.DAY_OF_MONTH_NUMBER_LEADING_ZERO_TOKEN;
    }
}
