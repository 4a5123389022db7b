/*
 * Localized texts for stream errors. MESSAGES is an instance that LocalizableFactory builds from
 * the annotated methods. The encoding name passed in fills the {0} placeholder of
 * unsupported_encoding.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList {

    IMessageList MESSAGES = (IMessageList) LocalizableFactory.create(IMessageList.class);

    @RuString("Чтение из закрытого или закончившегося потока")
    String read_from_closed_stream();

    @RuString("Запись в закрытый поток")
    String write_to_closed_stream();

    @RuString("Неподдерживаемая кодировка \"{0}\"")
    String unsupported_encoding(String encodingName);

}
