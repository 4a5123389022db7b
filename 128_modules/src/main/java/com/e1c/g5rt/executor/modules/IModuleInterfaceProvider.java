package com.e1c.g5rt.executor.modules;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.xbsl.api.IModuleInterface;
import com.e1c.g5rt.xbsl.api.ModuleName;

/**
 * Загруженные модули по их именам: процесс находит по имени модуль вызываемого метода.
 */
public interface IModuleInterfaceProvider {

	/**
	 * Null when no module has this name.
	 */
	@Nullable
	IModuleInterface getByName(ModuleName name);
}
