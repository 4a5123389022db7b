/*
 * Localizable message catalog, reached through one proxy that LocalizableFactory builds from this
 * interface. Each method returns the text of its Russian pattern with the arguments put into the
 * numbered placeholders.
 */
package com.e1c.g5rt.executor.core.internal;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;
import com.e1c.g5rt.types.utils.QNames;

@Localizable
public interface IMessagesList {

	/**
	 * Shared instance created when the interface is initialized; callers use Messages rather than
	 * implementing the interface.
	 */
	IMessagesList Messages = (IMessagesList) LocalizableFactory.create(IMessagesList.class);

	@RuString(value = "Метод \"{0}\" не найден")
	String method__0__not_found(String methodName);

	/**
	 * Parameters fill {0}, {1} and {2} in declaration order: method name, count of passed
	 * arguments, count of declared parameters.
	 */
	@RuString(value = "Количество переданных методу {0} аргументов ({1}) не соответствует количеству объявленных параметров ({2})")
	String wrong_arguments_count(String methodName, int argumentsCount, int parametersCount);

	@RuString(value = "Несколько перегрузок метода \"{0}\"")
	String several_overloads_of_method__0(String methodName);

	@RuString(value = "Модуль \"{0}\" не содержит программного кода")
	String module__0__is_empty(QNames moduleQNames);

	@RuString(value = "Невозможно разобрать аргументы в {0}")
	String unable_to_convert_arguments_to_0(String targetName);
}
