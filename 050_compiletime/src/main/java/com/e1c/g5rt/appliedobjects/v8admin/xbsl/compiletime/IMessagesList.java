/*
 * Gathers localized message strings in one place; the shared Messages instance is created by the
 * localization factory from this annotated interface.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

/**
 * Cобирает локализованные строчки в одном месте
 */
@Localizable
public interface IMessagesList {
	static final IMessagesList Messages =
			(IMessagesList) LocalizableFactory.create(IMessagesList.class);

	/**
	 * Its {0} placeholder takes arg0.
	 */
	@RuString("Неверное смещение даты: {0}. Возможные варианты: 0 и 2000")
	String illegal_date_offset(String arg0);

}
