package com.e1c.g5rt.appliedobjects.file.runtime;

/** Позволяет обеспечить проверку разрешений на чтение и запись файлов.
 * 
 */
public interface IFileSystemPermissionProvider {

	/**
	 * Проверить разрешение на чтение файла с указанным именем
	 */
	void checkFileSystemRead(String fileName);

	/**
	 * Проверить разрешение на запись файла с указанным именем
	 */
	void checkFileSystemWrite(String fileName);

	/**
	 * Проверить разрешение на чтение файла
	 */
	void checkFileSystemRead(G5File file);

	/**
	 * Проверить разрешение на запись файла
	 */
	void checkFileSystemWrite(G5File file);
}
