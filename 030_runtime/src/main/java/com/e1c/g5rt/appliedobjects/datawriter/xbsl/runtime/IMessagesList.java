/*
 * Localized data-writer messages; Messages is the instance created by LocalizableFactory for this
 * interface.
 */
package com.e1c.g5rt.appliedobjects.datawriter.xbsl.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

/**
 * Локализованные сообщения записи данных на языке системы.
 */
@Localizable
public interface IMessagesList {
	IMessagesList Messages = LocalizableFactory.create(IMessagesList.class);

	@RuString("Число вне допустимого диапазона")
	String number_is_out_of_allowed_range();
}
