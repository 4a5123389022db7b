package com.e1c.g5rt.exceptions.model;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.LangAlias;

import org.slf4j.event.Level;

/**
 * Исключение "для пользователя", "для администратора" и "внутреннее".
 *
 * @see IExceptionForEndUser
 * @see IExceptionForSupportEngineer
 * @see IInternalG5Exception
 */
public interface IG5Exception {

    /** @return природа исключения */
    ExceptionNature getNature();

    /** @return сообщение для пользователя */
    String getMessageForEndUser();

    /** @return сообщение для администратора */
    String getMessageForSupportEngineer();

    /** @return внутреннее сообщение (сообщения для отладки) */
    default String getInternalMessage() {

        // By default all three message levels read the same getMessage text.
        return this.getException().getMessage();

    }

    /** @return исходное исключение */
    default Exception getException() {

        // Throws ClassCastException if the implementor is not an Exception.
        return (Exception)this;

    }

    /**
     * Уровень логирования для данной ошибки.
     * <p>По умолчанию - INFO.
     *
     * @return уровень логирования
     */
    default Level getLoggingLevel() {
        return Level.INFO;
    }

    /**
     * Дополнительная локализованная информация об ошибке.
     * Реализация по умолчанию возвращает пустую строку.
     *
     * @param alias алиас локализации для сообщения
     * @return дополнительная информация
     */
    default String info(LangAlias alias) {

        return "";

    }

    /**
     * @return ИД ошибки для данного исключения, если он задан принудительно
     */
    default @Nullable String getErrorId() {
        // Null means no forced ID, so callers are expected to generate one, e.g. with
        // ExceptionErrorId.
        return null;
    }

    /**
     * @return признак "пиши Java стек"
     */
    default boolean isJavaStackUseful() {
        // The Java stack is hidden only for end-user exceptions, including those overriding
        // getNature to FOR_END_USER.
        return getNature() != ExceptionNature.FOR_END_USER;
    }

}
