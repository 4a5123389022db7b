package com.e1c.g5rt.utils.common.formatters;

import com.e1c.annotations.Nullable;

import java.util.List;

/**
 *
 * Объект описания результата выполнения операции форматной строки
 */
public class FormatStringOperationResultDescription<T> {
    /**
     * Признак успешного завершения
     */
    public final boolean success;
    /**
     * Сообщение от исключения
     */
    @Nullable
    public final String exceptionMessage;
    /**
     * Все подстроки (символы) формата
     */
    @Nullable
    public final List<FormatStringTokenDescription<T>> allFormatStringTokens;
    /**
     * Позиция, где обнаружен неверный формат форматной строки (если он имеет место)
     */
    @Nullable
    public final Integer incorrectConstructionPosition;
    /**
     * Длина неверного формата форматной строки (если он имеет место)
     */
    @Nullable
    public final Integer incorrectConstructionLength;
    /**
     * Переведенная форматная строка
     */
    @Nullable
    public final String translatedFormatString;

    /**
     * Конструктор результата для возврата исключения
     * @param success признак успешного завершения
     * @param exceptionMessage сообщение от исключения
     * @param incorrectConstructionPosition Позиция, где обнаружен неверный формат форматной строки
     * @param incorrectConstructionLength Длина неверного формата форматной строки
     */
    public FormatStringOperationResultDescription(boolean success, String exceptionMessage,
                                                 int incorrectConstructionPosition, int incorrectConstructionLength) {
        // The parse-error form: token list and translated string stay null, and the int arguments
        // are autoboxed, so position and length are always non-null here even when success is
        // true.
        allFormatStringTokens = null;
        this.exceptionMessage = exceptionMessage;
        this.incorrectConstructionLength = incorrectConstructionLength;
        this.incorrectConstructionPosition = incorrectConstructionPosition;
        translatedFormatString = null;
        this.success = success;
    }

    /**
     * Конструктор только признака успеха
     * @param success признак успешного завершения
     */
    public FormatStringOperationResultDescription(boolean success) {
        // Flag-only form: every other field is null, so callers must check success before reading
        // any of them.
        allFormatStringTokens = null;
        exceptionMessage = null;
        incorrectConstructionLength = null;
        incorrectConstructionPosition = null;
        translatedFormatString = null;
        this.success = success;
    }

    /**
     * Конструктор результата с переведенной форматной строкой
     * @param success признак успешного завершения
     * @param translatedFormatString переведенная форматная строка
     */
    public FormatStringOperationResultDescription(boolean success, String translatedFormatString) {
        // Translation form: only translatedFormatString carries data; the error position and
        // length stay null rather than zero.
        allFormatStringTokens = null;
        exceptionMessage = null;
        incorrectConstructionLength = null;
        incorrectConstructionPosition = null;
        this.translatedFormatString = translatedFormatString;
        this.success = success;
    }

    /**
     * Конструктор результата для предобработки форматной строки
     * @param success признак успешного завершения
     * @param allFormatStringTokens все подстроки (символы) формата
     */
    public FormatStringOperationResultDescription(boolean success,
                                                 List<FormatStringTokenDescription<T>> allFormatStringTokens) {
        // Preprocessing form: the token list is stored as passed, not copied, so later changes to
        // that list show through this result.
        this.allFormatStringTokens = allFormatStringTokens;
        exceptionMessage = null;
        incorrectConstructionLength = null;
        incorrectConstructionPosition = null;
        translatedFormatString = null;
        this.success = success;
    }
}
