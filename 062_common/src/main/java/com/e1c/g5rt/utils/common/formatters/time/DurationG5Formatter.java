/*
 * Turns a threeten Duration into text, either by a user format string or in ISO 8601 form, and
 * also validates, tokenizes and translates such format strings. Every public method first runs
 * getAllFormatStringTokens, which splits the string into time-unit tokens, quoted text and other
 * text, and throws IncorrectFormatStringException on an unknown element or a repeated unit. format
 * and formatInIso pass the token list to getValuesForAllUsedTimeUnitTokens, which spreads the
 * absolute millisecond count over only the units present, largest first. The other public methods
 * turn parse errors into a failed result description instead of throwing. The class keeps no
 * mutable state and is reached through one shared instance.
 */
package com.e1c.g5rt.utils.common.formatters.time;

import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.utils.common.formatters.FormatStringOperationResultDescription;
import com.e1c.g5rt.utils.common.formatters.FormatStringTokenDescription;
import com.e1c.g5rt.utils.common.formatters.FormattersUtils;
import com.e1c.g5rt.utils.common.formatters.IMessageList;
import com.e1c.g5rt.utils.common.formatters.exceptions.IncorrectFormatStringException;
import com.e1c.g5rt.utils.common.formatters.exceptions.UnsupportedTokenInFormatStringException;
import com.e1c.g5rt.utils.common.formatters.time.base.DurationFormatStringTokenKind;
import com.e1c.g5rt.utils.common.formatters.time.base.IDurationFormatStringTranslator;
import com.e1c.g5rt.utils.common.formatters.time.base.TimeTypesFormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.threeten.bp.Duration;

/**
 * Класс для вывода промежутков времени в виде объекта <tt>String</tt>, соответствующего форматной строке, или в предопределенном формате
 * ISO 8601.
 */
public final class DurationG5Formatter
{
    /**
     * Синглтон форматера промежутков времени.
     */
    public static final DurationG5Formatter INSTANCE = new DurationG5Formatter();

    private DurationG5Formatter()
    {
        // Use instance
    }

    /**
     * Возвращает по заданному промежутку времени и форматной строке строковое представление.
     * 
     * @param duration
     *        промежуток времени
     * @param formatString
     *        форматная строка
     * 
     * @return отформатированное значение
     */
    public String format(
            Duration duration,
            String formatString)
    {
        // Unlike the other public methods, format does not catch IncorrectFormatStringException,
        // so a malformed format string reaches the caller as that exception.
        List<FormatStringTokenDescription<DurationFormatStringTokenKind>> allTokens = getAllFormatStringTokens(formatString);
        Map<DurationFormatStringTokenKind, String> allUsedTokensTimeValues = getValuesForAllUsedTimeUnitTokens(duration, allTokens);

        StringBuilder presentation = new StringBuilder();
        for (FormatStringTokenDescription<DurationFormatStringTokenKind> token : allTokens)
        {
            DurationFormatStringTokenKind tokenType = token.tokenType;
            switch (tokenType)
            {
                case ALPHABETIC_TEXT_INSERTION:
                case NON_ALPHABETIC_TEXT_INSERTION:
                    presentation.append(token.tokenText);
                    break;
                default:
                    // Unit and sign tokens take their precomputed value, already zero-padded to
                    // the token's length; for a duration of 1h 5m 30s and a format with only
                    // two-character hour and minute tokens this appends "01" and "05", and the 30
                    // seconds are not shown.
                    presentation.append(allUsedTokensTimeValues.get(tokenType));
                    break;
            }
        }

        return presentation.toString();
    }

    /**
     * Возвращает по заданному промежутку времени строковое представление в формате ISO 8601.
     *
     * @param duration
     *        значение
     *
     * @return в формате ISO 8601
     */
    public String formatInIso(Duration duration)
    {
        StringBuilder resultString = new StringBuilder();
        // A synthetic token for every kind, with empty text and zero length, makes every unit take
        // its share and asks for no padding, so the whole duration is split into days, hours,
        // minutes, seconds and milliseconds.
        List<FormatStringTokenDescription<DurationFormatStringTokenKind>> allTokens = new ArrayList<>();
        for (DurationFormatStringTokenKind tokenType : DurationFormatStringTokenKind.values())
        {
            allTokens.add(new FormatStringTokenDescription<>(tokenType, "", 0, 0)); //$NON-NLS-1$
        }

        Map<DurationFormatStringTokenKind, String> allUsedTokensTimeValues = getValuesForAllUsedTimeUnitTokens(duration, allTokens);

        // The sign is "-" only when the duration is negative and some unit is non-zero; the
        // designator P always follows it.
        resultString.append(allUsedTokensTimeValues.get(DurationFormatStringTokenKind.SIGN_TOKEN)).append('P');
        String days = allUsedTokensTimeValues.get(DurationFormatStringTokenKind.DAY_TOKEN);
        // Zero parts are left out; for example 90061001 ms gives 1 day, 1 hour, 1 minute, 1 second
        // and 1 ms and so "P1DT1H1M1.001S".
        if (!days.equals("0")) //$NON-NLS-1$
        {
            resultString.append(days).append('D');
        }

        StringBuilder hoursMinSecMS = new StringBuilder();
        String hours = allUsedTokensTimeValues.get(DurationFormatStringTokenKind.HOUR_TOKEN);
        if (!hours.equals("0")) //$NON-NLS-1$
        {
            hoursMinSecMS.append(hours).append('H');
        }
        String minutes = allUsedTokensTimeValues.get(DurationFormatStringTokenKind.MINUTE_TOKEN);
        if (!minutes.equals("0")) //$NON-NLS-1$
        {
            hoursMinSecMS.append(minutes).append('M');
        }
        String seconds = allUsedTokensTimeValues.get(DurationFormatStringTokenKind.SECOND_TOKEN);
        String milliseconds = allUsedTokensTimeValues.get(DurationFormatStringTokenKind.MILLISECOND_TOKEN);
        // Seconds are written when seconds or milliseconds are non-zero, or when nothing follows P
        // yet: a length under 3 means only "P" or "-P" was written, so a zero duration gives
        // "PT0S" rather than a bare "P".
        if (!seconds.equals("0") || !milliseconds.equals("0") //$NON-NLS-1$ //$NON-NLS-2$
            || (resultString.length() < 3 && hoursMinSecMS.length() == 0))
        {
            hoursMinSecMS.append(seconds);
            if (!milliseconds.equals("0")) //$NON-NLS-1$
            {
                // Milliseconds are padded to three digits so that 5 ms reads as ".005" and not
                // ".5".
                hoursMinSecMS.append('.').append(FormattersUtils.padLeft(milliseconds, 3, '0'));
            }
            hoursMinSecMS.append('S');
        }

        // The time designator T is added only when an hour, minute or second part exists, so a
        // whole number of days stays as, for example, "P2D".
        if (hoursMinSecMS.length() != 0)
        {
            resultString.append('T');
        }
        resultString.append(hoursMinSecMS);
        return resultString.toString();
    }

    /**
     * Возвращает описание всех токенов, использованных для формирования форматной строки.
     *
     * @param formatString
     *        форматная строка
     *
     * @return описание токенов
     */
    public FormatStringOperationResultDescription<DurationFormatStringTokenKind> getAllTokensFromFormatString(String formatString)
    {
        List<FormatStringTokenDescription<DurationFormatStringTokenKind>> allTokens;
        try
        {
            allTokens = getAllFormatStringTokens(formatString);
        }
        catch (IncorrectFormatStringException exception)
        {
            // A parse error becomes a failed result that carries the message and the position and
            // length of the faulty construction, so callers can point at it.
            return new FormatStringOperationResultDescription<>(
                false,
                exception.getMessage(),
                exception.getIncorrectConstructionPosition(),
                exception.getIncorrectConstructionLength());
        }
        return new FormatStringOperationResultDescription<>(true, allTokens);
    }

    /**
     * Переводит форматную строку с помощью переданного транслятора.
     * 
     * @param formatString
     *        форматная строка
     * @param translator
     *        транслятор
     *
     * @return транслированная форматная строка
     */
    public FormatStringOperationResultDescription<DurationFormatStringTokenKind> translateFormatString(
            String formatString,
            IDurationFormatStringTranslator translator)
    {
        List<FormatStringTokenDescription<DurationFormatStringTokenKind>> allTokens;
        try
        {
            allTokens = getAllFormatStringTokens(formatString);
        }
        catch (IncorrectFormatStringException exception)
        {
            return new FormatStringOperationResultDescription<>(
                false,
                exception.getMessage(),
                exception.getIncorrectConstructionPosition(),
                exception.getIncorrectConstructionLength());
        }
        StringBuilder translatedFormatString = new StringBuilder();

        for (FormatStringTokenDescription<DurationFormatStringTokenKind> token : allTokens)
        {
            try
            {
                // Tokens are translated one by one in order; the first unsupported token stops the
                // whole translation and its position and length are reported.
                translatedFormatString.append(translator.translateToken(token.tokenType, token.tokenText));
            }
            catch (UnsupportedTokenInFormatStringException exception)
            {
                // An empty exception message is replaced with a generic message that names the
                // token's text.
                String message = exception.getMessage().isEmpty()
                    ? IMessageList.Messages.format_string_element__0__not_supported(token.tokenText)
                    : exception.getMessage();
                return new FormatStringOperationResultDescription<>(false, message, token.position, token.tokenLength);
            }
        }

        return new FormatStringOperationResultDescription<>(true, translatedFormatString.toString());
    }

    /**
     * Выполняет валидацию форматной строки.
     *
     * @param formatString
     *        валидируемая форматная строка
     *
     * @return результат валидации
     */
    public FormatStringOperationResultDescription<DurationFormatStringTokenKind> validateFormatString(String formatString)
    {
        try
        {
            // The tokens are only parsed and thrown away; reaching the end without an exception
            // means the string is valid.
            getAllFormatStringTokens(formatString);
        }
        catch (IncorrectFormatStringException exception)
        {
            return new FormatStringOperationResultDescription<>(
                false,
                exception.getMessage(),
                exception.getIncorrectConstructionPosition(),
                exception.getIncorrectConstructionLength());
        }
        return new FormatStringOperationResultDescription<>(true);
    }

    // Внутренние методы

    private List<FormatStringTokenDescription<DurationFormatStringTokenKind>> getAllFormatStringTokens(String formatString)
    {
        List<FormatStringTokenDescription<DurationFormatStringTokenKind>> allTokens = new ArrayList<>();
        // Holds the unit kinds already seen, so a repeated unit can be rejected; text insertions
        // never enter it and may repeat freely.
        Set<DurationFormatStringTokenKind> allNonTextUsedTokens = new HashSet<>();

        int formatStringLength = formatString.length();

        for (int curIndex = 0; curIndex < formatStringLength;)
        {
            // The pair gives the exclusive end index of the next piece and a code for its kind;
            // the loop advances only by moving to that end index, so it must lie past curIndex.
            Pair<Integer, Integer> tokenPart = TimeTypesFormatUtils.readNextTokenFromPositionInFormatString(formatString, curIndex);
            String tokenText = formatString.substring(curIndex, tokenPart.getFirst());
            DurationFormatStringTokenKind tokenType;
            // Вид считанной подстроки: 1 - токен, 2 - текст в одинарных кавычках, 3 - прочий текст
            switch (tokenPart.getSecond())
            {
                case 1:
                    tokenType = getTokenType(tokenText, allNonTextUsedTokens, curIndex);
                    break;
                case 2:
                    tokenType = DurationFormatStringTokenKind.ALPHABETIC_TEXT_INSERTION;
                    // The enclosing single quotes are cut off and escaping inside is removed,
                    // while the recorded position and length still cover the raw quoted span.
                    tokenText = FormattersUtils.removeEscapedSingleQuotationFromText(tokenText.substring(1, tokenText.length() - 1));
                    break;
                case 3:
                    tokenType = DurationFormatStringTokenKind.NON_ALPHABETIC_TEXT_INSERTION;
                    break;
                default:
                    throw new RuntimeException("Считана подстрока с токеном неизвестного типа! Длительность."); //$NON-NLS-1$
            }
            // Position and length refer to the raw span in the format string; they are used for
            // error reports and, for unit tokens, as the padding width.
            allTokens.add(new FormatStringTokenDescription<>(tokenType, tokenText, curIndex, tokenPart.getFirst() - curIndex));

            curIndex = tokenPart.getFirst();
        }
        return allTokens;
    }

    private DurationFormatStringTokenKind getTokenType(
            String name,
            Set<DurationFormatStringTokenKind> allNonTextUsedTokens,
            int position)
    {
        // Only the first character picks the kind; the rest of the piece affects only its length,
        // and so the padding width.
        DurationFormatStringTokenKind currentToken = DurationFormatStringTokenKind.getTokenByString(String.valueOf(name.charAt(0)));
        if (currentToken == null)
        {
            throw new IncorrectFormatStringException(
                IMessageList.Messages.incorrect_format_string_unknown_format_string_element__0(name),
                position,
                name.length());
        }
        // A second token of the same unit is rejected, and the message names just its letter.
        if (allNonTextUsedTokens.contains(currentToken))
        {
            throw new IncorrectFormatStringException(
                IMessageList.Messages.incorrect_format_string_duplicated_usage_of_element__0__is_prohibited(String.valueOf(name.charAt(0))),
                position,
                name.length());
        }
        allNonTextUsedTokens.add(currentToken);
        return currentToken;
    }

    /**
     * Largest-first order matters: each unit takes whole multiples of its size from the remainder
     * before smaller units see it.
     */
    private static final List<DurationFormatStringTokenKind> fromBiggerToSmallerTimeUnit = Arrays.asList(
        DurationFormatStringTokenKind.DAY_TOKEN,
        DurationFormatStringTokenKind.HOUR_TOKEN,
        DurationFormatStringTokenKind.MINUTE_TOKEN,
        DurationFormatStringTokenKind.SECOND_TOKEN,
        DurationFormatStringTokenKind.MILLISECOND_TOKEN);

    @SuppressWarnings("nls")
    private Map<DurationFormatStringTokenKind, String> getValuesForAllUsedTimeUnitTokens(
            Duration duration,
            List<FormatStringTokenDescription<DurationFormatStringTokenKind>> allTokens)
    {
        // The absolute value is split here; the sign is decided separately below, from the
        // original duration.
        long remainder = Math.abs(duration.toMillis());

        Map<DurationFormatStringTokenKind, String> allTokensValues = new HashMap<DurationFormatStringTokenKind, String>();

        boolean isZeroByTokenUsage = true;
        for (DurationFormatStringTokenKind tokenType : fromBiggerToSmallerTimeUnit)
        {
            for (FormatStringTokenDescription<DurationFormatStringTokenKind> token : allTokens)
            {
                if (token.tokenType.equals(tokenType))
                {
                    // A unit missing from the format does not reduce the remainder, so its share
                    // rolls into the next smaller present unit; for 3723000 ms with only hour and
                    // second tokens this gives 1 hour, then 123 seconds.
                    Long value = remainder / tokenType.getMillisPerToken();
                    if (value > 0)
                    {
                        // The flag stays true only if every displayed unit comes out zero.
                        isZeroByTokenUsage = false;
                    }
                    // The value is zero-padded on the left to the token's length, so a
                    // two-character token with value 5 gives "05".
                    String valueOfToken = FormattersUtils.padLeft(String.valueOf(value), token.tokenLength, '0');
                    allTokensValues.put(tokenType, valueOfToken);
                    remainder %= tokenType.getMillisPerToken();
                    // Only the first token of each kind is used; duplicates have already been
                    // rejected during parsing.
                    break;
                }
            }
        }

        for (FormatStringTokenDescription<DurationFormatStringTokenKind> token : allTokens)
        {
            if (token.tokenType.equals(DurationFormatStringTokenKind.SIGN_TOKEN))
            {
                // A negative duration whose shown units are all zero gets no minus sign; for
                // example -500 ms shown with only a seconds token gives "0", not "-0".
                String value = duration.isNegative() && !isZeroByTokenUsage ? "-" : "";
                allTokensValues.put(DurationFormatStringTokenKind.SIGN_TOKEN, value);
            }
        }

        return allTokensValues;
    }
}
