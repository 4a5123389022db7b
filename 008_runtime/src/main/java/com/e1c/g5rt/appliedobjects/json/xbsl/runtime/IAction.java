package com.e1c.g5rt.appliedobjects.json.xbsl.runtime;

/**
 * Действие, возвращающее результат
 *
 * @param <T> тип возвращаемого значения действия
 *
 */
interface IAction<T> {

	/**
	 * Выполнить действие
	 *
	 * @return результат действия
	 *
	 */
	T run();
}
