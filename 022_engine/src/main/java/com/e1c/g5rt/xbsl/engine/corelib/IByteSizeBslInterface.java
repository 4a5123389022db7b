/*
 * Operations on a byte-size value: building it from counts in several units and reading it back in
 * each unit.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import java.util.List;

public interface IByteSizeBslInterface<TByteSize>
{
	/**
	 * Takes one count per unit, from bytes through terabytes; the implementation decides how they
	 * combine.
	 */
	TByteSize constructor(long bytes, long kBytes, long mBytes, long gBytes, long tBytes);

	TByteSize fromBytes(long bytes);

	TByteSize fromKBytes(long kBytes);

	TByteSize fromMBytes(long mBytes);

	TByteSize fromGBytes(long gBytes);

	TByteSize fromTBytes(long tBytes);

	long inBytes(TByteSize thisRef);

	long inKBytes(TByteSize thisRef);

	long inMBytes(TByteSize thisRef);

	long inGBytes(TByteSize thisRef);

	long inTBytes(TByteSize thisRef);

	String toString(TByteSize thisRef);

	List<TByteSize> getTestObjects();
}
