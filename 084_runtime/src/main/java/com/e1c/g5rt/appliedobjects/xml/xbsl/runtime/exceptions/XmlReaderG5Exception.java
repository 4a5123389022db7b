/*
 * Wraps a G5XmlReaderException as an applied exception whose message is the cause's message and
 * whose applied type is the reader exception type.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.exceptions;

import com.e1c.g5rt.appliedobjects.xml.common.XmlReaderExceptionG5Type;
import com.e1c.g5rt.appliedobjects.xml.runtime.exceptions.G5XmlReaderException;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

public final class XmlReaderG5Exception extends G5AppliedExceptionWithUsefulJavaStack {

	public XmlReaderG5Exception(G5XmlReaderException exc) {
		super(exc.getMessage(), exc);
	}

	/**
	 * The narrowed return type lets position accessors reach the StAX location without a cast; the
	 * cast relies on the constructor having passed a G5XmlReaderException as cause.
	 */
	@Override
	public synchronized G5XmlReaderException getCause() {
		return (G5XmlReaderException) super.getCause();
	}

	public IG5Type getG5Type() {
		return XmlReaderExceptionG5Type.INSTANCE;
	}
}
