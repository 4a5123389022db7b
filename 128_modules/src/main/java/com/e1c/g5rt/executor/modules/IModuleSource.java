package com.e1c.g5rt.executor.modules;

/**
 * Исходный текст модуля вместе с путём к его файлу.
 */
public interface IModuleSource {

	/**
	 * Compilation stores and looks up this source by this path.
	 */
	ModulePath getModulePath();

	String getSource();
}
