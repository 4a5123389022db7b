package com.e1c.g5rt.xbsl.api;

import java.util.Collection;
import java.util.Collections;

/**
 * Базовая реализация {@link IGcRtMetaObject}.
 * Помогает разгрузить реализации от "лишнего" кода.
 * */
public abstract class GcRtMetaObjectBase extends GcCtMetaObjectBase implements IGcRtMetaObject {
	
	/**
	 * Overrides narrow the element types to runtime meta members while keeping the empty defaults.
	 */
	@Override
	public Collection<? extends IGcRtMetaMethod> getGlobalMetaMethods() {
		return Collections.emptyList();
	}

	@Override
	public Collection<? extends IGcRtMetaProperty> getGlobalMetaProperties() {
		return Collections.emptyList();
	}

}
