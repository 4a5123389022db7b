package com.e1c.g5rt.utils.common.formatters.number;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.Term;

import java.util.Arrays;
import java.util.List;

/**
 * Типы токенов, которые используются при работе с форматными строками для преобразования между строкой и числом.
 */
public enum NumberFormatStringTokenKind
{
    // Начало блока, содержащего типы флагов.
    /**
     * Токен, соответствующий дополнению целочисленной части нулями слева. Пример, 0.
     */
    ZERO_LEFT_FLAG_TOKEN("0", "0"), //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Токен, соответствующий дополнению целочисленной части пробелами справа. Пример, -.
     */
    SPACE_RIGHT_FLAG_TOKEN("-", "-"), //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Токен, соответствующий выводу знака "+" перед числом. Пример, +.
     */
    POSITIVE_PLUS_FLAG_TOKEN("+", "+"), //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Токен, соответствующий выводу разделителей групп в целой части в соответствующих языковых настройках. Пример, _.
     */
    DELIMITER_GROUP_FLAG_TOKEN("_", "_"), //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Токен, соответствующий выводу круглых скобок вокруг числа, если число отрицательное. Пример, (.
     */
    NEGATIVE_ROUND_BRACKETS_FLAG_TOKEN("(", "("), //$NON-NLS-1$ //$NON-NLS-2$
    // Конец блока, содержащего типы флагов.

    // Начало блока, содержащего типы префикса и суффикса.
    /**
     * Токен, соответствующий префиксу, т.е. строке, которая выводится перед числом.
     */
    PREFIX_TOKEN("", ""), //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Токен, соответствующий суффиксу, т.е. строке, которая выводится после числа.
     */
    SUFFIX_TOKEN("", ""), //$NON-NLS-1$ //$NON-NLS-2$
    // Конец блока, содержащего типы префикса и суффикса.

    // Начало блока, содержащего типы собственно спецификации ширины и точности.
    /**
     * Токен, указывающий на спецификацию ширины.
     */
    WIDTH_TOKEN("", ""), //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Токен, указывающий на спецификацию точности.
     */
    ACCURACY_TOKEN("", ""), //$NON-NLS-1$ //$NON-NLS-2$
    // Конец блока, содержащего типы собственно спецификации ширины и точности.

    // Начало блока, содержащего специальные флаги.

    /**
     * Токен, указывающий на флаг вывода разделителя групп в целой части в соответствующих языковых настройках. Эквивалент
     * DELIMITER_GROUP_FLAG_TOKEN.
     */
    DELIMITER_GROUP_SPECIAL_FLAG_TOKEN("DG", "РГ"), //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Токен, указывающий на флаг вывода разделителя дробной части в соответствующих языковых настройках.
     */
    DELIMITER_FRACTIONAL_SPECIAL_FLAG_TOKEN("DF", "РД"), //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Токен, указывающий на флаг, задающий тип округления.
     */
    ROUNDING_MODE_SPECIAL_FLAG_TOKEN("RD", "ОК"), //$NON-NLS-1$ //$NON-NLS-2$
    // Конец блока, содержащего специальные флаги.

    // Начало блока, содержащего именованные форматы
    /**
     * Токен, обозначающий системный числовой формат "Основание".
     */
    TO_ANOTHER_RADIX_NAMED_FORMAT_TOKEN("Radix", "Основание"), //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Токен, обозначающий системный числовой формат "Процент".
     */
    TO_PERCENT_NAMED_FORMAT_TOKEN("Percent", "Процент"), //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Токен, обозначающий системный числовой формат "Деньги".
     */
    TO_MONEY_NAMED_FORMAT_TOKEN("Money", "Деньги"); //$NON-NLS-1$ //$NON-NLS-2$
    // Конец блока, содержащего именованные форматы

    private final Term name;

    /**
     * Only these five single-character flags are found by getFlagTokenByString; prefix, suffix,
     * width and accuracy have empty names and are deliberately left out of every lookup group.
     */
    private static final List<NumberFormatStringTokenKind> FLAGS_TOKEN_GROUP = Arrays.asList(
        ZERO_LEFT_FLAG_TOKEN,
        SPACE_RIGHT_FLAG_TOKEN,
        POSITIVE_PLUS_FLAG_TOKEN,
        DELIMITER_GROUP_FLAG_TOKEN,
        NEGATIVE_ROUND_BRACKETS_FLAG_TOKEN);

    /**
     * Special flags are looked up only in this group, so their two-letter names never collide with
     * the single-character flags above.
     */
    private static final List<NumberFormatStringTokenKind> SPECIAL_FLAGS_TOKEN_GROUP = Arrays.asList(
        DELIMITER_GROUP_SPECIAL_FLAG_TOKEN,
        DELIMITER_FRACTIONAL_SPECIAL_FLAG_TOKEN,
        ROUNDING_MODE_SPECIAL_FLAG_TOKEN);

    private NumberFormatStringTokenKind(String nameEn, String nameRu)
    {
        // Each kind carries both an English and a Russian name, and lookups accept either one.
        name = Term.term(nameEn, nameRu);
    }

    /**
     * Возвращает токен флага по его строковому изображению.
     * 
     * @param tokenName
     *        название токена
     * 
     * @return токен флага
     */
    @Nullable
    public static NumberFormatStringTokenKind getFlagTokenByString(String tokenName)
    {
        return getTokenTypeFromTokenGroup(FLAGS_TOKEN_GROUP, tokenName);
    }

    /**
     * Возвращает токен специального флага по его строковому изображению.
     * 
     * @param tokenName
     *        название токена
     * 
     * @return токен специального флага
     */
    @Nullable
    public static NumberFormatStringTokenKind getSpecialFlagTokenByString(String tokenName)
    {
        return getTokenTypeFromTokenGroup(SPECIAL_FLAGS_TOKEN_GROUP, tokenName);
    }

    /**
     * Возвращает токен статического именованного формата по его строковому изображению.
     * 
     * @param tokenName
     *        название токена
     * 
     * @return токен статического именованного формата, если {@code tokenName} не содержит стандартный формат, то вернет null
     */
    @Nullable
    public static NumberFormatStringTokenKind getStandardNamedFormatByString(String tokenName)
    {
        // Percent and Money are tested before the Radix prefix check, so a whole-name match always
        // wins over a prefix match.
        if (TO_PERCENT_NAMED_FORMAT_TOKEN.name.hasValue(tokenName))
        {
            return TO_PERCENT_NAMED_FORMAT_TOKEN;
        }

        if (TO_MONEY_NAMED_FORMAT_TOKEN.name.hasValue(tokenName))
        {
            return TO_MONEY_NAMED_FORMAT_TOKEN;
        }

        // Radix is matched by prefix rather than whole value, so a token such as the English or
        // Russian name followed by a base number still resolves here; Percent and Money must match
        // a whole name through Term.hasValue.
        if (tokenName.startsWith(TO_ANOTHER_RADIX_NAMED_FORMAT_TOKEN.name.en())
            || tokenName.startsWith(TO_ANOTHER_RADIX_NAMED_FORMAT_TOKEN.name.ru()))
        {
            return TO_ANOTHER_RADIX_NAMED_FORMAT_TOKEN;
        }

        // Returns null for any unrecognised name, including text that merely contains a format
        // name somewhere other than at its start.
        return null;
    }

    /**
     * Возвращает название токена в текстовом представлении.
     *
     * @return название токена
     */
    public Term getTokenName()
    {
        return name;
    }

    // Внутренние методы

    @Nullable
    private static NumberFormatStringTokenKind getTokenTypeFromTokenGroup(
            List<NumberFormatStringTokenKind> flagTokenGroup,
            String tokenName)
    {
        // First match in list order wins; since names in a group are distinct, order only matters
        // if a new entry reuses an existing name.
        for (NumberFormatStringTokenKind tokenType : flagTokenGroup)
        {
            if (tokenType.getTokenName().hasValue(tokenName))
            {
                return tokenType;
            }
        }
        // Null signals that the name belongs to no kind in the given group; callers must check for
        // it.
        return null;
    }
}
