/*
 * Localizable message texts with Russian defaults given by @RuString, obtained through the
 * Messages proxy built by LocalizableFactory; BslUnhandledException.getRawMessage uses the three
 * error texts.
 */
package com.e1c.g5rt.xbsl.api.exceptions;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList
{
	public static final IMessageList Messages = LocalizableFactory.create(IMessageList.class);

	@RuString("Недостаточно памяти.")
	String out_of_memory_error();

	@RuString("Превышен допустимый размер объекта в памяти.")
	String object_byte_size_limit_exceed();

	@RuString("Переполнение стека вызовов.")
	String stack_overflow_error();

	/**
	 * {0} is replaced by the type argument.
	 */
	@RuString("Невозможно создать экземпляр типа {0}")
	String type_cannot_be_instantiated(String type);

}
