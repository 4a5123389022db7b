package com.e1c.g5rt.xbsl.api;

import java.util.List;

/**
 * Подключенные к глобальному контексту объекты; под номером 0 находится сам глобальный контекст.
 *
 * @param <T> тип подключенного объекта
 */
public interface IAttachedObjects<T> {

	/**
	 * Все подключенные объекты, начиная с глобального контекста.
	 */
	List<T> getAllAttached();

	/**
	 * Подключенный объект по номеру; 0 - глобальный контекст.
	 */
	T getAttached(int attachedIdx);

}
