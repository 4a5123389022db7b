/*
 * Wraps a G5JsonReaderException as an applied exception reported under JsonReaderExceptionG5Type.
 * The one-argument constructor reuses the cause's message.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.json.common.JsonReaderExceptionG5Type;
import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonReaderException;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

public final class JsonReaderG5Exception extends G5AppliedExceptionWithUsefulJavaStack {

	public JsonReaderG5Exception(String message, G5JsonReaderException cause) {
		super(message, cause);
	}

	public JsonReaderG5Exception(G5JsonReaderException cause) {
		// The message is taken from the cause, so it matches the reader's own error text.
		super(cause.getMessage(), cause);
	}

	@Override
	public IG5Type getG5Type() {
		return JsonReaderExceptionG5Type.INSTANCE;
	}
}
