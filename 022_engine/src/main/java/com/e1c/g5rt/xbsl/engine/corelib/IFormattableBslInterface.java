package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * Интерфейс системного класса БСЛ: Форматируемый.
 * @param <TFormattable> Тип класса F.
 */
public interface IFormattableBslInterface<TFormattable> {

	/**
	 * Formats the object using a caller-supplied format string; the process supplies context.
	 */
	public String presentation(TFormattable obj, String formatString, IBslProcess process);

}
