/*
 * Supplies the localized texts the debug agent reports when an evaluation, variable lookup or
 * assignment cannot run. Messages holds the instance LocalizableFactory creates for this
 * interface, and each method returns the text whose Russian default is given in its @RuString
 * annotation.
 */
package com.e1c.g5rt.debugger.agent;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList {
	IMessageList Messages = LocalizableFactory.create(IMessageList.class);

	@RuString("Вычисление выражения невозможно на неостановленном процессе.")
	String bad_condition_for_evaluation();

	@RuString("Невозможно определить значение переменной на неостановленном процессе.")
	String bad_condition_for_getVariableInfo();

	@RuString("Невозможно присвоить значение переменной на неостановленном процессе.")
	String bad_condition_for_execution();

	@RuString("Непредвиденная ошибка при вычислении.")
	String unexpected_error();

	/**
	 * The two arguments fill the placeholders {0} and {1} in order.
	 */
	@RuString("Неподходящие параметры запроса: выражение={0}, frameId= {1}")
	public String bad_params_for_evaluation(final String request, final int frameId);
}
