/*
 * Maps each module type to its script path and keeps the started script's path in canonical form,
 * resolved once when the provider is built.
 */
package com.e1c.g5rt.executor.objects.script.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.executor.compiletime.common.ExecutorModuleType;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;

public final class ScriptPathProvider {
	
	private final Map<ExecutorModuleType, Path> scriptPaths;
	private final Path startedScriptPath;
	
	public ScriptPathProvider(Map<ExecutorModuleType, Path> scriptPaths, Path startedScriptPath) {
		this.scriptPaths = scriptPaths;
		try {
			// Canonicalising resolves relative parts and symbolic links; the filesystem lookup can
			// fail, so the IOException is rethrown unchecked.
			this.startedScriptPath = startedScriptPath.toFile().getCanonicalFile().toPath();
		} catch (IOException E) {
			throw new RuntimeException("Error checking executable script path exists", E);
		}
	}
	
	/**
	 * Returns null for a module type that has no entry in the map.
	 */
	public @Nullable Path getPath(ExecutorModuleType moduleType) {
		return scriptPaths.get(moduleType);
	}
	
	public Path getStartedPath() {
		return startedScriptPath;
	}
}
