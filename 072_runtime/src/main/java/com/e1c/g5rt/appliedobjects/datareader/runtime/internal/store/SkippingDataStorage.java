/*
 * Counts bytes instead of storing them: put only increments the counter that size reports and
 * reset clears, and get always throws because no data is kept.
 */
package com.e1c.g5rt.appliedobjects.datareader.runtime.internal.store;

import com.e1c.g5rt.appliedobjects.datareader.runtime.IDataStorage;

import java.io.InputStream;

public final class SkippingDataStorage implements IDataStorage {

	private long skipped;

	@Override
	public void put(byte byteVal) {
		skipped++;
	}

	@Override
	public InputStream get() {
		throw new UnsupportedOperationException("Cant get stream of skipped data");
	}

	@Override
	public long size() {
		return skipped;
	}

	@Override
	public void reset() {
		skipped = 0;
	}
}
