/*
 * Declares the read-only getters and checks that a runtime ZIP entry implementation supplies. Each
 * takes the entry object as self, and ZipEntryRtMetaObject dispatches its property and method
 * numbers to them.
 */
package com.e1c.g5rt.appliedobjects.zip.xbsl.compiletime;

import com.e1c.g5rt.utils.common.ByteSize;

import org.threeten.bp.Instant;

public interface IZipEntryBslInterface<TZipEntry> {
	String getName(TZipEntry self);

	String getNameWithoutExtension(TZipEntry self);

	String getExtension(TZipEntry self);

	String getPathInArchive(TZipEntry self);

	ByteSize getCompressedSize(TZipEntry self);

	ByteSize getUncompressedSize(TZipEntry self);

	Instant getModifyTime(TZipEntry self);

	boolean isCompressed(TZipEntry self);

	boolean isDirectory(TZipEntry self);

	boolean isEncrypt(TZipEntry self);
}
