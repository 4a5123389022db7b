/*
 * Value holder for one program module: its source text, qualified names, debug identifier and URI.
 * The constructor passes each of the four values through a not-null argument check and then stores
 * them. The getters hand back the stored references unchanged.
 */
package com.e1c.g5rt.executor.core;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.net.URI;

public final class ModuleDescription {

	/**
	 * Исходный текст программного модуля
	 */
	private final String moduleSource;

	private final QNames moduleQNames;

	private final String moduleDebugId;

	private final URI uri;

	public ModuleDescription(@Nonnull URI uri, @Nonnull String moduleSource, @Nonnull QNames moduleQNames,
			@Nonnull String moduleDebugId) {

		// All four checks run before any field is assigned, so a rejected argument stops
		// construction before anything is stored.
		G5Preconditions.checkArgumentNotNull(uri);
		G5Preconditions.checkArgumentNotNull(moduleSource);
		G5Preconditions.checkArgumentNotNull(moduleQNames);
		G5Preconditions.checkArgumentNotNull(moduleDebugId);
		this.uri = uri;
		this.moduleSource = moduleSource;
		this.moduleQNames = moduleQNames;
		this.moduleDebugId = moduleDebugId;
	}

	@Nonnull
	public String getModuleSource() {

		return moduleSource;
	}

	@Nonnull
	public QNames getModuleQNames() {

		return moduleQNames;
	}

	@Nonnull
	public String getModuleDebugId() {

		return moduleDebugId;
	}

	public URI getUri() {
		return uri;
	}
}
