package com.e1c.g5rt.xbsl.api;

import java.util.Collection;
import java.util.Collections;

/**
 * Базовая реализация {@link IGcCtMetaObject}.
 * Помогает разгрузить реализации от "лишнего" кода.
 * */
public abstract class GcCtMetaObjectBase implements IGcCtMetaObject {

	/**
	 * Both lists default to empty, so a global context object contributes nothing unless
	 * overridden.
	 */
	@Override
	public Collection<? extends IGcCtMetaMethod> getGlobalMetaMethods() {
		return Collections.emptyList();
	}

	@Override
	public Collection<? extends IGcCtMetaProperty> getGlobalMetaProperties() {
		return Collections.emptyList();
	}
	
}
