/*
 * Declares localizable system messages for attachment errors. The Russian annotation text is the
 * source string, and Messages is the instance that callers use.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.sender;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

/**
 * Список сообщений системы для возможности локализации
 */
@Localizable
public interface IMessageList
{
	IMessageList Messages = LocalizableFactory.create(IMessageList.class);

	@RuString("Вложение с указанным идентификатором не найдено.")
	String attachment_with_id_not_found();

	/**
	 * {0} is replaced by the fileName argument.
	 */
	@RuString("Файл \"{0}\" не найден.")
	String attachment_create_file_is_not_exists(String fileName);
}
