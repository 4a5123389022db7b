/*
 * Gives the executor a final ExtendedCtMetaObject subclass that adds no members and passes the
 * base meta-object and its extension unchanged to the superclass.
 */
package com.e1c.g5rt.executor.compiletime.common;

import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.api.extensions.CtMetaObjectExtension;
import com.e1c.g5rt.xbsl.api.extensions.ExtendedCtMetaObject;

public final class ExecutorCtMetaObjectWithModuleMethods extends ExtendedCtMetaObject {

	/**
	 * Конструктор.
	 *
	 * @param moBase    базовый мета-объект
	 * @param extension расширение мета-объекта
	 */
	public ExecutorCtMetaObjectWithModuleMethods(ICompileTimeMetaObject moBase, CtMetaObjectExtension extension) {
		super(moBase, extension);
	}
}
