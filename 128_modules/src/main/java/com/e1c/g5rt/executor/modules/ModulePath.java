package com.e1c.g5rt.executor.modules;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.net.URI;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Путь к файлу модуля. Два пути к одному файлу равны, как бы они ни были записаны.
 */
public final class ModulePath {

	private final URI uri;

	public ModulePath(@Nonnull URI uri) {
		G5Preconditions.checkArgumentNotNull(uri);
		// Relative segments are resolved, so "dir/../a.sbsl" and "a.sbsl" name one module.
		this.uri = Paths.get(uri).toAbsolutePath().normalize().toUri();
	}

	/**
	 * Идентификатор модуля в отладочной информации: абсолютный путь к файлу.
	 */
	public String toModuleId() {
		return toPath().toString();
	}

	public Path toPath() {
		return Paths.get(uri);
	}

	/**
	 * Имя файла модуля, например "Отчет.sbsl".
	 */
	public String getFileName() {
		return toPath().getFileName().toString();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ModulePath && uri.equals(((ModulePath) o).uri);
	}

	@Override
	public int hashCode() {
		return uri.hashCode();
	}

	@Override
	public String toString() {
		return toModuleId();
	}
}
