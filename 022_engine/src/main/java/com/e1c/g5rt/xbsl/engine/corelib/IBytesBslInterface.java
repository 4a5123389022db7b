/*
 * Operations on a byte-sequence value that is created from a Base64 string.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.utils.common.ByteSize;

import java.util.List;

public interface IBytesBslInterface<TBytes>
{
	TBytes constructor(String base64String);

	ByteSize size(TBytes thisRef);

	int length(TBytes thisRef);

	/**
	 * finish is typed Object, so the implementation decides which kinds of value it accepts.
	 */
	TBytes getRange(TBytes thisRef, int start, Object finish);

	String toString(TBytes thisRef);

	List<TBytes> getTestObjects();
}
