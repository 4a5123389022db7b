/*
 * Holds localized exception messages, read through the shared Messages instance that
 * LocalizableFactory builds from this interface.
 */
package com.e1c.g5rt.exceptions.common;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList {

    /** Объект сообщений */
    IMessageList Messages = LocalizableFactory.create(IMessageList.class);

    /**
     * G5InterruptedException returns this text as its message.
     */
    @RuString(value = "Выполнение прервано администратором")
    String execution_interrupted_by_admin();

}
