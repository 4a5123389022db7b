/*
 * Applied exception that script code sees as the email-directory-not-found type, built either from
 * a message or by wrapping another exception.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver;

import com.e1c.g5rt.appliedobjects.email.common.receiver.EmailDirectoryNotFoundExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

public class EmailDirectoryNotFoundG5Exception extends G5AppliedExceptionWithUsefulJavaStack {

	/**
	 * Reuses the wrapped exception's message as its own and keeps the exception as the cause.
	 */
	public EmailDirectoryNotFoundG5Exception(Exception excp) {
		super(excp.getMessage(), excp);
	}

	public EmailDirectoryNotFoundG5Exception(String message) {
		super(message);
	}


	@Override
	public IG5Type getG5Type() {
		return EmailDirectoryNotFoundExceptionG5Type.INSTANCE;
	}

}
