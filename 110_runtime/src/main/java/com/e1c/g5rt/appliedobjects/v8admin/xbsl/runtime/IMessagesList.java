/*
 * Declares the localized message templates used by the cluster administration runtime; each
 * annotated method returns its text with the argument placed at the placeholder.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

/**
 * Интерфейс с локализуемыми сообщениями кода общего назначения.
 *
 */
@Localizable
public interface IMessagesList
{
    /**
     * A single instance is built by the factory from this interface, and callers such as the
     * cluster exception read their texts through it.
     */
    public static final IMessagesList Messages =
        LocalizableFactory.create(IMessagesList.class);

    @RuString("Ошибка при обращении к кластеру. Причина: \'\'{0}\'\'")
    public String common_error(String text);

    @RuString("Ошибка при обращении к кластеру. Отсутствует соединение")
    public String connection_error();

    @RuString("Превышены допустимые границы диапазона портов: \'\'{0}\'\'")
    public String port_range_bounds_error(String text);

}
