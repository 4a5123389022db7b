/*
 * Loads script modules from disk: it reads a file as UTF-8 text and wraps it in a
 * ModuleDescription.
 */
package com.e1c.g5rt.executor.client.util;

import com.e1c.g5rt.executor.client.IMessagesList;
import com.e1c.g5rt.executor.compiletime.common.ExecutorNamespaceUtils;
import com.e1c.g5rt.executor.core.ClientInputDataException;
import com.e1c.g5rt.executor.core.ModuleDescription;
import com.e1c.g5rt.executor.modules.ModulePath;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtils {
	
	private FileUtils() {
		// nothing
	}
	
	public static String readAsString(File file) throws ClientInputDataException {
		try {
			String content = new String(
					Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
			return content;
		} catch (IOException e) {
			// On a read failure, a missing file becomes a ClientInputDataException carrying its
			// absolute path; any other I/O error is rethrown unchecked.
			if (!file.exists()) {
				throw new ClientInputDataException(
						IMessagesList.Messages.file__0__not_exists(file.getAbsolutePath()));
			} else {
				throw new RuntimeException(e);
			}
		}
	}
	
	public static ModuleDescription loadModuleDescriptionFromFile(String sourcePath) {
		File file = new File(sourcePath);
		String moduleSource = FileUtils.readAsString(file);
		// Only the last path component feeds the qualified names, while the file URI serves as
		// both the module location and the source of its debug id.
		String moduleName = file.getName();
		String moduleDebugId = new ModulePath(file.toURI()).toModuleId();
		return new ModuleDescription(file.toURI(), moduleSource,
				ExecutorNamespaceUtils.makeQNamesFromModulePath(moduleName),
				moduleDebugId);
	}
}
