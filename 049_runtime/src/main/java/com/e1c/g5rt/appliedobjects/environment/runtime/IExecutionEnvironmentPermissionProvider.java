package com.e1c.g5rt.appliedobjects.environment.runtime;

/** Позволяет обеспечить проверку разрешений на получение настроек окружения.
 * 
 */
public interface IExecutionEnvironmentPermissionProvider {
	
	/**
	 * Проверить разрешение на получение настроек окружения
	 */
	void checkCanGet();
}
