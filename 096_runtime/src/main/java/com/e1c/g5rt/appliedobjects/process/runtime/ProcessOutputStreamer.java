package com.e1c.g5rt.appliedobjects.process.runtime;

import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;

import java.io.IOException;
import java.io.InputStream;

import java8.util.function.BiConsumer;

/**
 * Implementation of a runnable process for working with the resulting process stream.
 */
public final class ProcessOutputStreamer implements Runnable {

	private final InputStream stream;
	private final BiConsumer<byte[], Integer> consumer;

	/**
	 * Gives 1014 bytes per read; each chunk is passed on before the next read reuses the buffer.
	 */
	private static final int BUFFER_SIZE = 1024 - 10;

	public ProcessOutputStreamer(
			InputStream stream,
			BiConsumer<byte[], Integer> consumer) {
		this.stream = stream;
		this.consumer = consumer;
	}

	@Override
	public void run() {
		// read the process stream until its end
		try {
			byte[] buffer = new byte[BUFFER_SIZE];

			int count;
			while ((count = stream.read(buffer)) != -1) {
				// Consumers get the shared buffer and must copy at most count bytes before
				// returning.
				consumer.accept(buffer, count);
			}
		} catch (IOException e) {
			throw new G5InputOutputException(e);
		}
	}
}
