package com.e1c.g5rt.xbsl.api;

/**
 * Метод, который можно вызвать во время выполнения.
 *
 * @param <T> тип получателя вызова
 */
public interface IMetaMethod<T> extends ICompileTimeMetaMethod {

	/**
	 * Вызывает метод; процедура возвращает null.
	 */
	Object invoke(T receiver, Object[] params, IBslProcess process);

}
