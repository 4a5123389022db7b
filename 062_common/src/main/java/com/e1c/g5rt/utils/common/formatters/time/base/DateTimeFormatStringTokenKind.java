package com.e1c.g5rt.utils.common.formatters.time.base;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.Term;

import java.util.Arrays;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

/**
 * Токены строки форматирования для {@link LocalDateTime}, {@link LocalDate}, {@link LocalTime}.
 */
public enum DateTimeFormatStringTokenKind
{
    /**
     * Двузначное значение года.
     */
    SHORT_YEAR_NUMBER_TOKEN(
        "y",
        "\u0433",
        Arrays.<Class>asList(LocalDateTime.class, LocalDate.class)),
    /**
     * Двузначное значение года с лидирующим нулём.
     */
    SHORT_YEAR_NUMBER_LEADING_ZERO_TOKEN(
        "yy",
        "\u0433\u0433",
        Arrays.<Class>asList(LocalDateTime.class, LocalDate.class)),
    /**
     * Четырехзначное значение года.
     */
    YEAR_NUMBER_TOKEN(
        "yyyy",
        "\u0433\u0433\u0433\u0433",
        Arrays.<Class>asList(LocalDateTime.class, LocalDate.class)),
    /**
     * Квартал.
     */
    QUARTER(
        "Q",
        "\u041a",
        Arrays.<Class>asList(LocalDateTime.class, LocalDate.class)),
    /**
     * Текущий номер месяца в году (отчитанный с 1) в виде целого числа (не всегда двузначного,
     * если в записи месяца только одна цифра).
     */
    MONTH_NUMBER_TOKEN(
        "M",
        "\u041c",
        Arrays.<Class>asList(LocalDateTime.class, LocalDate.class)),
    /**
     * Текущий номер месяца в году (отчитанный с 1), который всегда двузначный.
     */
    MONTH_NUMBER_LEADING_ZERO_TOKEN(
        "MM",
        "\u041c\u041c",
        Arrays.<Class>asList(LocalDateTime.class, LocalDate.class)),
    /**
     * Наименование месяца в сокращённом виде.
     */
    ABBREVIATION_MONTH_NAME_TOKEN(
        "MMM",
        "\u041c\u041c\u041c",
        Arrays.<Class>asList(LocalDateTime.class, LocalDate.class)),
    /**
     * Полное наименование месяца.
     */
    MONTH_NAME_TOKEN(
        "MMMM",
        "\u041c\u041c\u041c\u041c",
        Arrays.<Class>asList(LocalDateTime.class, LocalDate.class)),
    /**
     * Текущий номер дня месяца в виде целого числа (не всегда двузначного,
     * если в записи дня месяца только одна цифра).
     */
    DAY_OF_MONTH_NUMBER_TOKEN(
        "d",
        "\u0434",
        Arrays.<Class>asList(LocalDateTime.class, LocalDate.class)),
    /**
     * Текущий номер дня месяца, который всегда двузначный.
     */
    DAY_OF_MONTH_NUMBER_LEADING_ZERO_TOKEN(
        "dd",
        "\u0434\u0434",
        Arrays.<Class>asList(LocalDateTime.class, LocalDate.class)),
    /**
     * Текущий день недели в сокращённом виде.
     */
    ABBREVIATION_DAY_OF_WEEK_NAME_TOKEN(
        "ddd",
        "\u0434\u0434\u0434",
        Arrays.<Class>asList(LocalDateTime.class, LocalDate.class)),
    /**
     * Полное название дня недели.
     */
    DAY_OF_WEEK_NAME_TOKEN(
        "dddd",
        "\u0434\u0434\u0434\u0434",
        Arrays.<Class>asList(LocalDateTime.class, LocalDate.class)),
    /**
     * Текущий номер дня в году.
     */
    DAY_OF_YEAR_NUMBER_TOKEN(
        "D",
        "\u0414",
        Arrays.<Class>asList(LocalDateTime.class, LocalDate.class)),
    /**
     * Текущий номер часа в 12-и часовом формате времени в виде целого числа (не всегда двузначного,
     * если в записи часа только одна цифра).
     */
    HOUR_NUMBER_12_FORMAT_TOKEN(
        "h",
        "\u0447",
        Arrays.<Class>asList(LocalDateTime.class, LocalTime.class)),
    /**
     * Текущий номер часа в 12-и часовом формате времени, который всегда двузначный.
     */
    HOUR_NUMBER_12_FORMAT_LEADING_ZERO_TOKEN(
        "hh",
        "\u0447\u0447",
        Arrays.<Class>asList(LocalDateTime.class, LocalTime.class)),
    /**
     * Текущий номер часа в 24-х часовом формате времени в виде целого числа (не всегда двузначного,
     * если в записи часа только одна цифра).
     */
    HOUR_NUMBER_24_FORMAT_TOKEN(
        "H",
        "\u0427",
        Arrays.<Class>asList(LocalDateTime.class, LocalTime.class)),
    /**
     * Текущий номер часа в 24-х часовом формате времени, который всегда двузначный.
     */
    HOUR_NUMBER_24_FORMAT_LEADING_ZERO_TOKEN(
        "HH",
        "\u0427\u0427",
        Arrays.<Class>asList(LocalDateTime.class, LocalTime.class)),
    /**
     * Текущий номер минуты в виде целого числа (не всегда двузначного,
     * если в записи минут только одна цифра).
     */
    MINUTE_NUMBER_TOKEN(
        "m",
        "\u043c",
        Arrays.<Class>asList(LocalDateTime.class, LocalTime.class)),
    /**
     * Текущий номер минуты, который всегда двузначный.
     */
    MINUTE_NUMBER_LEADING_ZERO_TOKEN(
        "mm",
        "\u043c\u043c",
        Arrays.<Class>asList(LocalDateTime.class, LocalTime.class)),
    /**
     * Текущий номер секунды в виде целого числа (не всегда двузначного,
     * если в записи секунд только одна цифра).
     */
    SECOND_NUMBER_TOKEN(
        "s",
        "\u0441",
        Arrays.<Class>asList(LocalDateTime.class, LocalTime.class)),
    /**
     * Текущий номер секунды, который всегда двузначный.
     */
    SECOND_NUMBER_LEADING_ZERO_TOKEN(
        "ss",
        "\u0441\u0441",
        Arrays.<Class>asList(LocalDateTime.class, LocalTime.class)),
    /**
     * Десятые доли секунды.
     */
    MILLISECOND_NUMBER_PRECISION_HUNDREDTHS_TOKEN(
        "S",
        "\u0421",
        Arrays.<Class>asList(LocalDateTime.class, LocalTime.class)),
    /**
     * Сотые доли секунды.
     */
    MILLISECOND_NUMBER_PRECISION_TENTHS_TOKEN(
        "SS",
        "\u0421\u0421",
        Arrays.<Class>asList(LocalDateTime.class, LocalTime.class)),
    /**
     * Точное значение миллисекунд.
     */
    MILLISECOND_NUMBER_PRECISION_UNITS_TOKEN(
        "SSS",
        "\u0421\u0421\u0421",
        Arrays.<Class>asList(LocalDateTime.class, LocalTime.class)),
    /**
     * Буквенная текстовая вставка.
     */
    ALPHABETIC_TEXT_INSERTION(
        "",
        "",
        Arrays.<Class>asList(LocalDateTime.class, LocalDate.class, LocalTime.class)),
    /**
     * Небуквенная текстовая вставка.
     */
    NON_ALPHABETIC_TEXT_INSERTION(
        "",
        "",
        Arrays.<Class>asList(LocalDateTime.class, LocalDate.class, LocalTime.class));

    /**
     * Имена токена.
     */
    private final Term name;

    /**
     * Классы, для которых применимы токены.
     */
    private final List<Class> applicable;

    /**
     * Конструктор.
     * @param nameEn английский вариант значения токена.
     * @param nameRu русский вариант значения токена.
     * @param applicable классы, для которых применимы токены.
     */
    private DateTimeFormatStringTokenKind(
        String nameEn,
        String nameRu,
        List<Class> applicable)
    {
        // Each token accepts both spellings; the text insertions get empty names, which the parser
        // never looks up because it routes literals past getTokenByString.
        this.name = Term.term(nameEn, nameRu);
        this.applicable = applicable;
    }

    /**
     * Возвращает токен, соответствующий строковому представлению переданного токена.
     * @param tokenName строковое представление токена.
     * @param consideredClass класс, на основе которого идет проверка валидности строки.
     * @return токен, соответствующий строковому представлению переданного токена. Может вернуть null,
     * если в списке поддерживаемых токенов нет токена, соответствующего строковому представлению.
     */
    @Nullable
    public static DateTimeFormatStringTokenKind getTokenByString(
        String tokenName,
        Class consideredClass)
    {
        // Matching is exact on the whole token text, so "yyy" matches nothing and is rejected; the
        // longest run is not split into shorter tokens here.
        for (DateTimeFormatStringTokenKind token : values())
        {
            // A name match is not enough: the token must also be listed as applicable, which is
            // how date tokens are kept out of LocalTime formats and time tokens out of LocalDate
            // formats.
            if (token.getTokenName().hasValue(tokenName) && token.applicable.contains(consideredClass))
            {
                return token;
            }
        }
        // Null means unknown for this class; the caller turns it into an
        // IncorrectFormatStringException.
        return null;
    }

    /**
     * Возвращает значения токена.
     * @return значения токена.
     */
    public Term getTokenName()
    {
        return name;
    }
}
