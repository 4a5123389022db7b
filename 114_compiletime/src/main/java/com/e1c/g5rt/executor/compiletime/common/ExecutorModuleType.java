/*
 * Singleton type of one module, whose unique id is the full name in the default language taken
 * from the QNames it was built with.
 */
package com.e1c.g5rt.executor.compiletime.common;

import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Тип модуля. Хранит имена модуля
 */
public final class ExecutorModuleType extends G5SingletonType {

	private final QNames qNames;

	public ExecutorModuleType(QNames qNames) {
		this.qNames = qNames;
	}

	@Override
	public String getUniqueId() {
		return qNames.getFullNameInDefault();
	}

	@Override
	public QNames getQNames() {
		return qNames;
	}
}
