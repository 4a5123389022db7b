/*
 * Unchecked exception that carries an I/O failure or a plain message out of the stream classes. It
 * also tells support tooling, through isJavaStackUseful, whether the Java stack trace is worth
 * showing. Constructors that take no flag leave it false, and the message-only constructor sets no
 * cause.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime;

import com.e1c.g5rt.exceptions.model.IExceptionForSupportEngineer;

import java.io.IOException;

public final class G5InputOutputException extends RuntimeException implements IExceptionForSupportEngineer {
    private boolean isJavaStackUseful;

    public G5InputOutputException(IOException cause) {
        this(cause, false);
    }

    public G5InputOutputException(IOException cause, boolean isJavaStackUseful) {
        super(cause);
        this.isJavaStackUseful = isJavaStackUseful;
    }

    public G5InputOutputException(String message) {
        super(message);
    }

    public G5InputOutputException(String msg, Throwable cause) {
        this(msg, cause, /*isJavaStackUseful*/false);
    }

    public G5InputOutputException(String msg, Throwable cause, boolean isJavaStackUseful) {
        super(msg, cause);
        this.isJavaStackUseful = isJavaStackUseful;
    }

    @Override
    public boolean isJavaStackUseful() {
        return isJavaStackUseful;
    }
}
