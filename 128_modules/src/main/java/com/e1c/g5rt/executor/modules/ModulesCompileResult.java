package com.e1c.g5rt.executor.modules;

import com.e1c.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Результат компиляции исполняемого модуля вместе с модулями, которые ему доступны.
 */
public final class ModulesCompileResult {

	private final ModulePath baseModulePath;
	private final IExecutorModuleProvider executorModuleProvider;
	private final ICompiledModuleProvider compiledModuleProvider;
	private final Diagnostics diagnostics;

	public ModulesCompileResult(ModulePath baseModulePath, IExecutorModuleProvider executorModuleProvider,
			Map<ModulePath, CompiledModule> compiledModules, Diagnostics diagnostics) {
		this.baseModulePath = baseModulePath;
		this.executorModuleProvider = executorModuleProvider;
		// Only a lookup into the map is kept. The map is not copied, so later changes to it show
		// through.
		this.compiledModuleProvider = compiledModules::get;
		this.diagnostics = diagnostics;
	}

	/**
	 * Путь к исполняемому модулю, с которого начата компиляция.
	 */
	public ModulePath getBaseModulePath() {
		return baseModulePath;
	}

	public IExecutorModuleProvider getExecutorModuleProvider() {
		return executorModuleProvider;
	}

	/**
	 * Holds a compiled module for every module only when the diagnostics have no errors.
	 */
	public ICompiledModuleProvider getCompiledModuleProvider() {
		return compiledModuleProvider;
	}

	public Diagnostics getDiagnostics() {
		return diagnostics;
	}

	/**
	 * Скомпилированные модули по путям.
	 */
	public interface ICompiledModuleProvider {

		@Nullable
		CompiledModule getModule(ModulePath modulePath);
	}

	/**
	 * Ошибки компиляции всех модулей.
	 */
	public static final class Diagnostics {

		private final List<String> errors = new ArrayList<>();

		/**
		 * Records an error of a module, e.g. "Lib.sbsl: Метод "Ф" не найден [3:5]".
		 */
		public void addError(ModulePath modulePath, String message) {
			// Only the file name is kept, so errors from same-named files in different folders
			// read alike.
			errors.add(modulePath.getFileName() + ": " + message);
		}

		public boolean hasErrors() {
			return !errors.isEmpty();
		}

		/**
		 * One error a line, in the order they were found.
		 */
		public String errorsAsString() {
			// With no errors the result is an empty string.
			return String.join("\n", errors);
		}
	}
}
