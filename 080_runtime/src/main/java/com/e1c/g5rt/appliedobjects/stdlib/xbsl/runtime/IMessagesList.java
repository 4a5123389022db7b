/*
 * Holds localized error texts; MESSAGES, built by LocalizableFactory, supplies the bad-input
 * message the Base64 decoders throw.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessagesList {
    IMessagesList MESSAGES = LocalizableFactory.create(IMessagesList.class);

    @RuString("Некорректная строка для декодирования")
    String illegal_string();
}
