/*
 * Wraps a G5XmlWriterException as an applied exception whose message is the cause's message and
 * whose applied type is the writer exception type.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.exceptions;

import com.e1c.g5rt.appliedobjects.xml.common.XmlWriterExceptionG5Type;
import com.e1c.g5rt.appliedobjects.xml.runtime.exceptions.G5XmlWriterException;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

public final class XmlWriterG5Exception extends G5AppliedExceptionWithUsefulJavaStack {

	public XmlWriterG5Exception(G5XmlWriterException exc) {
		super(exc.getMessage(), exc);
	}

	/**
	 * The narrowed return type saves callers a cast; the cast relies on the constructor having
	 * passed a G5XmlWriterException as cause.
	 */
	@Override
	public synchronized G5XmlWriterException getCause() {
		return (G5XmlWriterException) super.getCause();
	}

	public IG5Type getG5Type() {
		return XmlWriterExceptionG5Type.INSTANCE;
	}
}
