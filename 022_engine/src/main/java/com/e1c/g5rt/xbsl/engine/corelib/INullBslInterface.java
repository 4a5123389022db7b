package com.e1c.g5rt.xbsl.engine.corelib;

/**
 * Интерфейс системного класса БСЛ: Неопределено.
 * @param <TNull> Тип класса Неопределено.
 */
public interface INullBslInterface<TNull> {

	/**
	 * Returns the single instance of the type rather than making a new one.
	 */
	public TNull getInstance();

}
