/*
 * Declares localized error texts for collection runtime failures. Each method returns its message,
 * taking the Russian text in @RuString as its source, through an implementation built by
 * LocalizableFactory.
 */
package com.e1c.g5rt.types.collections;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList {
	
	public static final IMessageList Messages = LocalizableFactory.create(IMessageList.class);

	@RuString("Последовательность закрыта")
	String sequence_is_closed();

	@RuString("Исходная коллекция была изменена")
	String initial_collection_was_modificated();
	
    @RuString("Коллекция была изменена во время обхода")
    String concurrent_modification_exception();
    
    @RuString("Ошибка в логике компаратора")
    String comparator_violates_contract();
    
}
