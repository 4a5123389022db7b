package com.e1c.g5rt.xbsl.api;

import com.e1c.g5rt.types.IG5Type;

/**
 * Конструктор, который можно вызвать во время выполнения.
 */
public interface IMetaConstructor extends IParameterCollection {

	/**
	 * Создаёт объект типа receiverType.
	 */
	Object invoke(IG5Type receiverType, Object[] params, IBslProcess process);

}
