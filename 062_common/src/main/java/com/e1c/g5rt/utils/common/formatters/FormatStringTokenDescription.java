package com.e1c.g5rt.utils.common.formatters;

import com.e1c.annotations.Nullable;

/**
 *
 * Аккумулятор для информации о форматной строке при обработке
 *
 * @param <T> перечисление типов подстрок (символов) формата
 */
public final class FormatStringTokenDescription<T> {
    /**
     * Тип подстроки (символа) формата
     */
    public final T tokenType;
    /**
     * Подстрока (символ) формата в текстовом виде
     */
    public final String tokenText;
    /**
     * Позиция подстроки (символа) формата
     */
    public final int position;
    /**
     * Длина подстроки (символа) формата
     */
    public final int tokenLength;
    /**
     * При обработке, для переноса дополнительной информации, значение подстроки (символа)
     * формата может иметь другой тип
     */
    @Nullable
    public final Object tokenValue;

    /**
     * Конструктор без параметра tokenValue
     * @param tokenType тип подстроки (символа) формата
     * @param tokenText подстрока (символ) формата в текстовом виде
     * @param position позиция подстроки (символа) формата
     * @param tokenLength длина подстроки (символа) формата
     */
    public FormatStringTokenDescription(T tokenType, String tokenText, int position, int tokenLength) {
        // Leaves tokenValue null; use the other constructor when the token needs a parsed value
        // beyond its text.
        this.tokenType = tokenType;
        this.tokenText = tokenText;
        this.position = position;
        this.tokenLength = tokenLength;
        tokenValue = null;
    }

    /**
     * Конструктор с параметром tokenValue
     * @param tokenType тип подстроки (символа) формата
     * @param tokenText подстрока (символ) формата в текстовом виде
     * @param position позиция подстроки (символа) формата
     * @param tokenLength длина подстроки (символа) формата
     * @param tokenValue при обработке, для переноса дополнительной информации, значение подстроки (символа)
     * формата может иметь другой тип
     */
    public FormatStringTokenDescription(T tokenType, String tokenText, int position, int tokenLength,
                                        Object tokenValue) {
        // tokenValue is an untyped extra (for example a parsed number), so readers must cast it
        // according to tokenType.
        this.tokenType = tokenType;
        this.tokenText = tokenText;
        this.position = position;
        this.tokenLength = tokenLength;
        // Position and length are stored as given with no range check against the format string.
        this.tokenValue = tokenValue;
    }
}
