/*
 * Pairs the module description to load with the method description to call in it. The constructor
 * stores both references as given and runs no check of its own.
 */
package com.e1c.g5rt.executor.core;

import com.e1c.annotations.Nonnull;

/**
 * Информация о сценарии
 */
public final class ScriptInfo {

	private final ModuleDescription moduleDescription;

	private final MethodDescription methodDescription;

	public ScriptInfo(@Nonnull ModuleDescription moduleDescription, @Nonnull MethodDescription methodDescription) {
		this.moduleDescription = moduleDescription;
		this.methodDescription = methodDescription;
	}

	public ModuleDescription getModuleDescription() {
		return moduleDescription;
	}

	public MethodDescription getMethodDescription() {
		return methodDescription;
	}
}
