/*
 * Immutable pair of a module path and its already-read text, each passed through
 * G5Preconditions.checkArgumentNotNull on construction.
 */
package com.e1c.g5rt.executor.modules;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.utils.common.G5Preconditions;

/**
 * Исходный текст исполняемого модуля, уже прочитанный из файла.
 */
public final class ExecutableModuleSource implements IModuleSource {

	/**
	 * Both fields are final and set once, so an instance never changes.
	 */
	private final ModulePath modulePath;
	private final String source;

	public ExecutableModuleSource(@Nonnull ModulePath modulePath, @Nonnull String source) {
		this.modulePath = G5Preconditions.checkArgumentNotNull(modulePath);
		this.source = G5Preconditions.checkArgumentNotNull(source);
	}

	@Override
	public ModulePath getModulePath() {
		return modulePath;
	}

	@Override
	public String getSource() {
		return source;
	}
}
