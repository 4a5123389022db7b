package com.e1c.g5rt.executor.modules;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.executor.modules.internal.ExecutorModule;

import java.util.Collection;

/**
 * Модули, скомпилированные вместе: исполняемый скрипт и модули каталога модулей.
 */
public interface IExecutorModuleProvider {

	/**
	 * Null when no module has this path.
	 */
	@Nullable
	ExecutorModule get(ModulePath modulePath);

	/**
	 * When built by ModuleCompilationService, this holds every module that parsed, with the base
	 * module first.
	 */
	Collection<ExecutorModule> getAll();
}
