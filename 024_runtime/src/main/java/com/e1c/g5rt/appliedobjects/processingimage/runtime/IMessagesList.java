/*
 * Localized image-processing error texts; Messages is created by LocalizableFactory for this
 * interface, and each method returns the text given in its annotation.
 */
package com.e1c.g5rt.appliedobjects.processingimage.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessagesList
{

    /** Список сообщений. */
    IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

    @RuString("Нельзя одновременно использовать масштабирование и установку ширины или высоты")
    String cant_use_both_algorithms();

    @RuString("Неподдерживаемый формат изображения")
    String unsupported_format();

}
