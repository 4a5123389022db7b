package com.e1c.g5rt.utils.common.formatters.time;

import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.utils.common.formatters.FormatStringOperationResultDescription;
import com.e1c.g5rt.utils.common.formatters.FormatStringTokenDescription;
import com.e1c.g5rt.utils.common.formatters.FormattersUtils;
import com.e1c.g5rt.utils.common.formatters.IMessageList;
import com.e1c.g5rt.utils.common.formatters.exceptions.IncorrectFormatStringException;
import com.e1c.g5rt.utils.common.formatters.exceptions.UnsupportedTokenInFormatStringException;
import com.e1c.g5rt.utils.common.formatters.time.base.DateTimeFormatStringTokenKind;
import com.e1c.g5rt.utils.common.formatters.time.base.DateTimeTokenPartHandler;
import com.e1c.g5rt.utils.common.formatters.time.base.IDateTimeFormatStringTranslator;
import com.e1c.g5rt.utils.common.formatters.time.base.TimeTypesFormatUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

/**
 * Cервис для форматирования данных значений для стандартных Java-типов {@link org.threeten.bp.LocalDateTime},
 * {@link org.threeten.bp.LocalDate},
 * {@link org.threeten.bp.LocalTime} и изменения строк форматирования.
 */
public final class TimeTypesG5Formatter
{
    /**
     * Готовый экземпляр класса-форматировщика.
     */
    public static TimeTypesG5Formatter INSTANCE = new TimeTypesG5Formatter();

    /**
     * Конструктор.
     */
    private TimeTypesG5Formatter()
    {
    }


    /**
     * Форматирует значение типа {@link LocalDateTime} к виду, заданному строкой форматирования. Если на вход метода
     * передана не корректная строка форматирования дат и времени, метод выбросит
     * исключение {@link com.e1c.g5rt.utils.common.formatters.exceptions.IncorrectFormatStringException}.
     * @param value значение типа {@link LocalDateTime}, которое нужно отформатировать.
     * @param formatString строка форматирования.
     * @return полученное в результате форматирования строковое представление полученного в параметрах значения.
     */
    public String format(
        LocalDateTime value,
        String formatString)
    {
        // The value is split so one handler serves all three types; for LocalDateTime both halves
        // are present, so any date or time token can be resolved.
        final DateTimeTokenPartHandler tokenPartHandler =
            new DateTimeTokenPartHandler(value.toLocalDate(), value.toLocalTime());
        return format(formatString, tokenPartHandler, LocalDateTime.class);
    }

    /**
     * Форматирует значение типа {@link LocalDate} к виду, заданному строкой форматирования. Если на вход метода
     * передана не корректная строка форматирования дат, метод выбросит исключение
     * {@link com.e1c.g5rt.utils.common.formatters.exceptions.IncorrectFormatStringException}.
     * @param value значение типа {@link LocalDate}, которое нужно отформатировать.
     * @param formatString строка форматирования.
     * @return полученное в результате форматирования строковое представление полученного в параметрах значения.
     */
    public String format(
        LocalDate value,
        String formatString)
    {
        // Time is null here, which is safe only because validation against LocalDate rejects every
        // hour, minute, second and millisecond token before any value is read.
        final DateTimeTokenPartHandler tokenPartHandler = new DateTimeTokenPartHandler(value, null);
        return format(formatString, tokenPartHandler, LocalDate.class);
    }

    /**
     * Форматирует значение типа {@link LocalTime} к виду, заданному строкой форматирования. Если на вход метода
     * передана не корректная строка форматирования времени, метод выбросит исключение
     * {@link com.e1c.g5rt.utils.common.formatters.exceptions.IncorrectFormatStringException}.
     * @param value значение типа {@link LocalTime}, которое нужно отформатировать.
     * @param formatString строка форматирования.
     * @return полученное в результате форматирования строковое представление полученного в параметрах значения.
     */
    public String format(
        LocalTime value,
        String formatString)
    {
        // Date is null here; validation against LocalTime rejects every date token, so the handler
        // never dereferences the missing date.
        final DateTimeTokenPartHandler tokenPartHandler = new DateTimeTokenPartHandler(null, value);
        return format(formatString, tokenPartHandler, LocalTime.class);
    }

    /**
     * Возвращает список всех элементов, содержащихся в строке форматирования дат и времени.
     * @param formatString строка форматирования даты и времени.
     * @return разобранные с помощью метода
     * {@link #getAllFormatStringTokens(java.lang.String, java.lang.Class)} данные
     * по всем разобранным в строке форматирования дат и времени элементам.
     */
    public FormatStringOperationResultDescription<DateTimeFormatStringTokenKind> getAllTokensFromDateTimeFormatString(
        String formatString)
    {
        // LocalDateTime as the considered class accepts both date and time tokens, so this is the
        // widest of the three parsers.
        return getAllTokensFromFormatString(formatString, LocalDateTime.class);
    }

    /**
     * Возвращает список всех элементов, содержащихся в строке форматирования дат.
     * @param formatString строка форматирования даты.
     * @return разобранные с помощью метода
     * {@link #getAllFormatStringTokens(java.lang.String, java.lang.Class)} данные
     * по всем разобранным в строке форматирования дат элементам.
     */
    public FormatStringOperationResultDescription<DateTimeFormatStringTokenKind> getAllTokensFromDateFormatString(
        String formatString)
    {
        return getAllTokensFromFormatString(formatString, LocalDate.class);
    }

    /**
     * Возвращает список всех элементов, содержащихся в строке форматирования времени.
     * @param formatString строка форматирования времени.
     * @return разобранные с помощью метода
     * {@link #getAllFormatStringTokens(java.lang.String, java.lang.Class)} данные
     * по всем разобранным в строке форматирования времени элементам.
     */
    public FormatStringOperationResultDescription<DateTimeFormatStringTokenKind> getAllTokensFromTimeFormatString(
        String formatString)
    {
        return getAllTokensFromFormatString(formatString, LocalTime.class);
    }

    /**
     * Перед получением значения конкретного токена этот токен сопоставляется токенам, поддерживаемым конкретным
     * получателем значения. Если нужный токен не совпадает с каким-либо поддерживаемым, должна быть вызвана
     * ошибка.
     * @param formatString строка форматирования даты и времени.
     * @param translator транслятор строк форматирования.
     * @return операция перевода, в случае успеха содержит трансформированную строку форматирования даты и времени.
     */
    public FormatStringOperationResultDescription<DateTimeFormatStringTokenKind> translateDateTimeFormatString(
        String formatString,
        IDateTimeFormatStringTranslator translator)
    {
        // Parsing uses LocalDateTime rules, so a token unsupported by the translator is reported
        // by translateFormatString, not by the parser.
        return translateFormatString(formatString, translator, LocalDateTime.class);
    }

    /**
     * Перед получением значения конкретного токена этот токен сопоставляется токенам, поддерживаемым конкретным
     * получателем значения. Если нужный токен не совпадает с каким-либо поддерживаемым, должна быть вызвана
     * ошибка.
     * @param formatString строка форматирования даты.
     * @param translator транслятор строк форматирования.
     * @return операция перевода, в случае успеха содержит трансформированную строку форматирования даты.
     */
    public FormatStringOperationResultDescription<DateTimeFormatStringTokenKind> translateDateFormatString(
        String formatString,
        IDateTimeFormatStringTranslator translator)
    {
        return translateFormatString(formatString, translator, LocalDate.class);
    }

    /**
     * Перед получением значения конкретного токена этот токен сопоставляется токенам, поддерживаемым конкретным
     * получателем значения. Если нужный токен не совпадает с каким-либо поддерживаемым, должна быть вызвана
     * ошибка.
     * @param formatString строка форматирования времени.
     * @param translator транслятор строк форматирования.
     * @return операция перевода, в случае успеха содержит трансформированную строку форматирования времени.
     */
    public FormatStringOperationResultDescription<DateTimeFormatStringTokenKind> translateTimeFormatString(
        String formatString,
        IDateTimeFormatStringTranslator translator)
    {
        return translateFormatString(formatString, translator, LocalTime.class);
    }

    /**
     * Выполняет проверку валидности формата.
     * @param formatString строка форматирования даты и времени
     * @return результат валидации формата
     */
    public FormatStringOperationResultDescription<DateTimeFormatStringTokenKind> validateDateTimeFormatString(
        String formatString)
    {
        // Only parsing is checked here; nothing is formatted and no value is needed.
        return validateFormatString(formatString, LocalDateTime.class);
    }

    /**
     * Выполняет проверку валидности формата.
     * @param formatString строка форматирования дат
     * @return результат валидации формата
     */
    public FormatStringOperationResultDescription<DateTimeFormatStringTokenKind> validateDateFormatString(
        String formatString)
    {
        return validateFormatString(formatString, LocalDate.class);
    }

    /**
     * Выполняет проверку валидности формата.
     * @param formatString строка форматирования времени
     * @return результат валидации формата
     */
    public FormatStringOperationResultDescription<DateTimeFormatStringTokenKind> validateTimeFormatString(
        String formatString)
    {
        return validateFormatString(formatString, LocalTime.class);
    }

    /**
     * Форматирует объект к виду, заданному строкой форматирования.
     * @param formatString строка форматирования.
     * @param tokenPartHandler сервис, который будет отдавать необходимые для форматирования данные,
     * полученные из текущего значения.
     * @param consideredClass класс, на основе которого идет проверка валидности строки.
     * @return полученное в результате форматирования строковое представление полученного в параметрах значения.
     */
    private String format(
        String formatString,
        DateTimeTokenPartHandler tokenPartHandler,
        Class consideredClass)
    {
        // Parsing throws IncorrectFormatStringException for an unknown or repeated token, so the
        // public format methods propagate it rather than returning partial text.
        final List<FormatStringTokenDescription<DateTimeFormatStringTokenKind>> allTokens =
            getAllFormatStringTokens(formatString, consideredClass);
        // An empty format string yields no tokens and so an empty result, not an exception.
        if(allTokens.isEmpty())
        {
            return "";

        }
        // The first token is handled outside the loop because it has no predecessor; null is
        // passed as the previous token, so a leading month name never takes the day-dependent
        // form.
        final DateTimeFormatStringTokenKind firstTokenType = allTokens.get(0).tokenType;
        final StringBuilder presentation = new StringBuilder(
            tokenPartHandler.getTokenValue(null, firstTokenType, allTokens.get(0).tokenText));
        // Tracks the latest date or time token, skipping text insertions, so "d 'of' MMMM" still
        // sees the day token before the month name.
        DateTimeFormatStringTokenKind lastNonTextToken = null;
        if(!firstTokenType.equals(DateTimeFormatStringTokenKind.ALPHABETIC_TEXT_INSERTION)
            && !firstTokenType.equals(DateTimeFormatStringTokenKind.NON_ALPHABETIC_TEXT_INSERTION))
        {
            lastNonTextToken = firstTokenType;
        }
        for(int i = 1; i < allTokens.size(); i++)
        {
            final DateTimeFormatStringTokenKind currentTokenType = allTokens.get(i).tokenType;
            presentation.append(
                tokenPartHandler.getTokenValue(lastNonTextToken, currentTokenType, allTokens.get(i).tokenText));
            // Text insertions must not overwrite the tracked token, otherwise any literal between
            // a day and a month would change the month name form.
            if(!currentTokenType.equals(DateTimeFormatStringTokenKind.ALPHABETIC_TEXT_INSERTION)
                && !currentTokenType.equals(DateTimeFormatStringTokenKind.NON_ALPHABETIC_TEXT_INSERTION))
            {
                lastNonTextToken = currentTokenType;
            }
        }
        return presentation.toString();
    }

    /**
     * Выделяет из строки все элементы, из которых она состоит, с помощью методов
     * {@link #getAllFormatStringTokens(java.lang.String, java.lang.Class)} и возвращает их.
     * @param formatString строка, для которой будет выделяться набор ее элементов.
     * @param consideredClass класс, на основе которого идет проверка валидности строки.
     * @return разобранные с помощью метода
     * {@link #getAllFormatStringTokens(java.lang.String, java.lang.Class)} данные
     * по всем разобранным в строке форматирования элементам.
     */
    private FormatStringOperationResultDescription<DateTimeFormatStringTokenKind> getAllTokensFromFormatString(
        String formatString,
        Class consideredClass)
    {
        // Same parse as format, but errors are turned into a failed result carrying the message,
        // position and length instead of being thrown.
        List<FormatStringTokenDescription<DateTimeFormatStringTokenKind>> allTokens;

        try
        {
            allTokens = getAllFormatStringTokens(formatString, consideredClass);
        }
        catch(IncorrectFormatStringException exception)
        {
            return new FormatStringOperationResultDescription<DateTimeFormatStringTokenKind>(false,
                exception.getMessage(),
                exception.getIncorrectConstructionPosition(),

                exception.getIncorrectConstructionLength());
        }
        return new FormatStringOperationResultDescription<DateTimeFormatStringTokenKind>(true, allTokens);
    }

    /**
     * Транслирует форматную строку в зависимости от реализации интерфейса <code>IDateTimeFormatStringTranslator</code>.
     * @param formatString форматная строка
     * @param translator транслятор форматной строки
     * @param consideredClass класс, от которого производится трансляция.
     * @return результат трансляции
     */
    private FormatStringOperationResultDescription<DateTimeFormatStringTokenKind> translateFormatString(
        String formatString,
        IDateTimeFormatStringTranslator translator,
        Class consideredClass)
    {
        List<FormatStringTokenDescription<DateTimeFormatStringTokenKind>> allTokens;

        try
        {
            allTokens = getAllFormatStringTokens(formatString, consideredClass);
        }
        catch(IncorrectFormatStringException exception)
        {
            return new FormatStringOperationResultDescription<DateTimeFormatStringTokenKind>(false,
                exception.getMessage(),
                exception.getIncorrectConstructionPosition(),
                exception.getIncorrectConstructionLength());
        }

        // Tokens are translated one by one in their original order; text insertions are passed to
        // the translator too, already unquoted.
        final StringBuilder translatedFormatString = new StringBuilder();
        for(FormatStringTokenDescription<DateTimeFormatStringTokenKind> token : allTokens)
        {
            try
            {
                translatedFormatString.append(translator.translateToken(token.tokenType, token.tokenText));
            }
            // Словили исключение, ему определяется сдвиг относительно того, где начался текущий токен.
            catch(UnsupportedTokenInFormatStringException exception)
            {
                // An exception without its own message gets a generic one naming the token text,
                // and the error span is that token's start and length in the source string.
                String message = exception.getMessage().isEmpty()
                    ? IMessageList.Messages.format_string_element__0__not_supported(token.tokenText)
                    : exception.getMessage();
                return new FormatStringOperationResultDescription<DateTimeFormatStringTokenKind>(
                    false, message, token.position, token.tokenLength);
            }
        }

        // On success the result carries the rebuilt format string rather than the token list.
        return new FormatStringOperationResultDescription<DateTimeFormatStringTokenKind>(
            true, translatedFormatString.toString());
    }

    /**
     * @param formatString форматная строка
     * @param consideredClass класс, на основе которого идет проверка валидности строки.
     * @return возвращает результат в виде списка {@link FormatStringTokenDescription}
     */
    private FormatStringOperationResultDescription<DateTimeFormatStringTokenKind> validateFormatString(
        String formatString, Class consideredClass)
    {
        try
        {
            getAllFormatStringTokens(formatString, consideredClass);
        }
        catch(IncorrectFormatStringException exception)
        {
            return new FormatStringOperationResultDescription<DateTimeFormatStringTokenKind>(false,
                exception.getMessage(),
                exception.getIncorrectConstructionPosition(),
                exception.getIncorrectConstructionLength());
        }
        // A successful validation result carries neither tokens nor a string.
        return new FormatStringOperationResultDescription<DateTimeFormatStringTokenKind>(true);
    }

    /**
     * Разбирает строку форматирования даты и времени и возвращает последовательность
     * найденных токенов с указанием позиций их начала и длины.
     * @param formatString строка форматирования даты и времени.
     * @param consideredClass класс, на основе которого идет проверка валидности строки.
     * @return коллекция найденных токенов с указанием позиций их начала и длины.
     * @throws IncorrectFormatStringException генерируется при наличии дубликатов и неизвестных типов.
     */
    private List<FormatStringTokenDescription<DateTimeFormatStringTokenKind>> getAllFormatStringTokens(
        String formatString,
        Class consideredClass)
    {
        final List<FormatStringTokenDescription<DateTimeFormatStringTokenKind>> allTokens = new ArrayList<>();
        // Only non-text token kinds go in here; text insertions never reach getTokenType, so
        // literals may repeat freely.
        final Set<DateTimeFormatStringTokenKind> allNonTextUsedTokens = new HashSet<>();
        final int formatStringLength = formatString.length();
        // The index advances by the length returned by the reader, not by one, so each iteration
        // consumes a whole token.
        for(int curIndex = 0; curIndex < formatStringLength;)
        {
            final Pair<Integer, Integer> tokenPart = TimeTypesFormatUtils
                .readNextTokenFromPositionInFormatString(formatString, curIndex);
            // The reader's first value is the end index (exclusive) of the token, the second its
            // category.
            String tokenText = formatString.substring(curIndex, tokenPart.getFirst());
            DateTimeFormatStringTokenKind tokenType;
            switch(tokenPart.getSecond())
            {
                // Category 1 is a format element and is checked against the considered class and
                // for duplicates.
                case 1:
                    tokenType = getTokenType(tokenText, consideredClass, allNonTextUsedTokens, curIndex);
                    break;
                // Category 2 is quoted text: the outer quotes are dropped and doubled quotes
                // collapsed, so "'it''s'" becomes "it's"; position and length still refer to the
                // quoted source span.
                case 2:
                    tokenType = DateTimeFormatStringTokenKind.ALPHABETIC_TEXT_INSERTION;
                    // Вырезаем обрамляющие кавычки и редуцируем двойные кавычки.
                    tokenText = FormattersUtils.removeEscapedSingleQuotationFromText(
                        tokenText.substring(1, tokenText.length() - 1));
                    break;
                // Category 3 is unquoted non-letter text, kept as it is.
                case 3:
                    tokenType = DateTimeFormatStringTokenKind.NON_ALPHABETIC_TEXT_INSERTION;
                    break;
                // Any other category means the reader and this switch disagree; this is an
                // internal error, not a format-string error.
                default:
                    throw new RuntimeException(
                        "Считана подстрока с токеном неизвестного типа! ДатаВремя.");
            }
            // Length is measured in the source string, e.g. for "'ab'" at index 3 the stored
            // length is 4 although the text is "ab".
            allTokens.add(new FormatStringTokenDescription<>(tokenType, tokenText, curIndex,
                tokenPart.getFirst() - curIndex));
            curIndex = tokenPart.getFirst();
        }
        return allTokens;
    }

    /**
     * Возвращает тип токена. Ошибку выбрасывает, если
     * в строке форматирования встречается токен, отличный от поддерживаемых,
     * или повторяющийся токен.
     * @param name строковое представление токена.
     * @param consideredClass класс, на основе которого идет проверка валидности строки.
     * @param allNonTextUsedTokens множество уже использованных нетекстовых токенов.
     * @param position позиция, начиная с которой был обнаружен токен в строке форматирования.
     * @return тип токена.
     * @throws IncorrectFormatStringException в случае наличия дубликатов и неизвестных типов
     */
    private DateTimeFormatStringTokenKind getTokenType(
        String name,
        Class consideredClass,
        Set<DateTimeFormatStringTokenKind> allNonTextUsedTokens,
        int position)
    {
        // Lookup depends on the considered class, so "H" is unknown when formatting LocalDate and
        // reported as an unknown element, not as unsupported.
        final DateTimeFormatStringTokenKind currentToken =
            DateTimeFormatStringTokenKind.getTokenByString(name, consideredClass);
        if(currentToken == null)
        {
            throw new IncorrectFormatStringException(
                IMessageList.Messages.incorrect_format_string_unknown_format_string_element__0(name),
                position, name.length());
        }
        // Duplicates are by kind, not by text: an English and a Russian spelling of the same
        // element both count as one use, and the second is rejected.
        if(allNonTextUsedTokens.contains(currentToken))
        {
            throw new IncorrectFormatStringException(
                IMessageList.Messages.incorrect_format_string_duplicated_usage_of_element__0__is_prohibited(name),
                position, name.length());
        }
        allNonTextUsedTokens.add(currentToken);
        return currentToken;
    }
}
