/*
 * Exception for a dynamic access that names a property the target lacks; it passes its message to
 * the base class and carries the runtime name DynamicExecutionException.
 */
package com.e1c.g5rt.xbsl.engine.runtime.exceptions;

import com.e1c.g5rt.types.base.G5Name;
import com.e1c.g5rt.types.vals.exceptions.DynamicExecutionG5Exception;

/**
 * Исключение выполнения: отсутствует свойство.
 */
@G5Name("DynamicExecutionException")
public class PropertyNotFoundDynamicExecutionG5Exception extends DynamicExecutionG5Exception {

	public PropertyNotFoundDynamicExecutionG5Exception(String message) {
		super(message);
	}

}
