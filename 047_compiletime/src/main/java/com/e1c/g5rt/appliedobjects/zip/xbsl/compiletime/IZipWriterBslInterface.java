package com.e1c.g5rt.appliedobjects.zip.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.zip.common.ZipCompressionLevelG5Enum;
import com.e1c.g5rt.appliedobjects.zip.common.ZipEncryptionMethodG5Enum;

/**
 * Both constructors take the threads number as a long and the password as a String, but in a different
 * parameter order.
 */
public interface IZipWriterBslInterface<TZipWriter, TWritableStream, TReadableStream> {
	void add(TZipWriter self, TReadableStream stream, String filePath, Object compressionLevel, Object modificationTime);

	void write(TZipWriter self);

	TZipWriter constructorWithCompressionOption(TWritableStream ws, ZipCompressionLevelG5Enum compressionLevel,
			long threadsNumber, String password);

	TZipWriter constructorWithCompressionOptionAndEncryption(TWritableStream ws, String password,
			ZipCompressionLevelG5Enum compressionLevel, ZipEncryptionMethodG5Enum encryptionMethod, long threadsNumber,
			String comment);
}
