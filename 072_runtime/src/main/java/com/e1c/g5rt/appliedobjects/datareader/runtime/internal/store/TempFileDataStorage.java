/*
 * Keeps written bytes in a 131072-byte buffer that is allocated on the first put, and appends each
 * full buffer to a temporary file that is created on the first overflow. get replays the file
 * contents followed by the buffered tail. reset and close delete the file, so the next overflow
 * starts a new one.
 */
package com.e1c.g5rt.appliedobjects.datareader.runtime.internal.store;

import com.e1c.g5rt.appliedobjects.datareader.runtime.IDataStorage;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.util.Arrays;

public final class TempFileDataStorage implements IDataStorage {

	/**
	 * <p>Size of default buffer.</p>
	 */
	private static final int DEFAULT_MAX_BUFFER_SIZE = 131072;
	
	private byte[] buff;
	private int index = 0;
	private long size;
	
	private TempFileHelper tempFileHelper;
	
	@Override
	public void put(byte byteVal) {
		if (buff == null) {
			buff = new byte[DEFAULT_MAX_BUFFER_SIZE];
		}

		// The buffer is flushed only when the next byte arrives, so exactly 131072 bytes stay in
		// memory and the file is created on byte 131073.
		if (index == buff.length) {
			getTempFileHelper().write(buff);
			index = 0;
			Arrays.fill(buff, (byte) 0);
		}

		buff[index++] = byteVal;
		size++;
	}

	private TempFileHelper getTempFileHelper() {
		if (tempFileHelper == null) {
			tempFileHelper = new TempFileHelper();
		}

		return tempFileHelper;
	}
	
	@Override
	public InputStream get() {
		if (buff == null) {
			return new InputStream() {
				@Override
				public int read() {
					return -1;
				}
			};
		} else {
			// Only the first index bytes were filled since the last flush, so only those are
			// copied.
			InputStream inMemory = new ByteArrayInputStream(Arrays.copyOf(buff, index));

			return tempFileHelper == null ? inMemory : new SequenceInputStream(tempFileHelper.getStream(), inMemory);
		}
	}

	@Override
	public long size() {
		return size;
	}
	
	@Override
	public void close() {
		closeFile();
	}

	@Override
	public void reset() {
		if (buff != null) {
			Arrays.fill(buff, (byte) 0);
		}
		
		index = 0;
		size = 0;

		// The buffer array is kept for reuse; only the file is dropped.
		closeFile();
	}
	
	private void closeFile() {
		if (tempFileHelper != null) {
			try {
				tempFileHelper.tempFile.delete();
			} catch (Exception e) {
				// deletion failures are ignored
			}
			tempFileHelper = null;
		}
	}

	private static class TempFileHelper {

		private final File tempFile;

		TempFileHelper() {
			try {
				tempFile = File.createTempFile(System.currentTimeMillis() + "data_reader", ".tmp");
			} catch (IOException e) {
				throw new G5InputOutputException(e);
			}
		}

		void write(byte[] buff) {
			// Append mode makes each flushed buffer follow the previous one in the file.
			try (OutputStream fos = new BufferedOutputStream(new FileOutputStream(tempFile, true))) {
				fos.write(buff);
			} catch (IOException e) {
				throw new G5InputOutputException(e);
			}
		}

		InputStream getStream() {
			try {
				return new BufferedInputStream(new FileInputStream(tempFile));
			} catch (FileNotFoundException e) {
				throw new G5InputOutputException(e);
			}
		}
	}
}
