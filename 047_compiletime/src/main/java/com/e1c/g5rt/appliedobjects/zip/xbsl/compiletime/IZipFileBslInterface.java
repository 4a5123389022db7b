/*
 * Lists the operations a ZIP file implementation offers to script code: listing and finding
 * entries by mask, extracting, adding, deleting and editing the archive comment. Each instance
 * method takes the file object as self, and constructor builds one from a path, password and code
 * page.
 */
package com.e1c.g5rt.appliedobjects.zip.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.zip.common.ZipCompressionLevelG5Enum;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface IZipFileBslInterface<TZipFile, TZipEntry, TReadableStream> {

	void extract(TZipFile self, Object zipEntry, Object filePath);

	void extractAll(TZipFile self, Object filePath, boolean createHierarchy);

	IG5ReadableArray<TZipEntry> find(TZipFile self, String mask);

	boolean encryptedFilesExist(TZipFile self);

	IG5ReadableArray<TZipEntry> entries(TZipFile self);

	void add(TZipFile self, Object filePath, String entryName, ZipCompressionLevelG5Enum compressionLevel,
			Object encryptionMethod);

	/**
	 * This overload reads the content from a stream and also takes a modification time, which the
	 * file-path overload above lacks.
	 */
	void add(TZipFile self, TReadableStream rtStream, String entryName, ZipCompressionLevelG5Enum compressionLevel,
			Object modificationTime, Object encryptionMethod);

	void delete(TZipFile self, Object filePath);

	String getComment(TZipFile self);

	void setComment(TZipFile self, String value);

	TZipFile constructor(String path, String password, Object codePage, IBslProcess bslProcess);

	String toString(TZipFile self);
}
