package com.e1c.g5rt.debugger.server;

import com.e1c.g5rt.debugger.protocol.DebuggerException;

/**
 * To declare the case where {@link IDebuggableAppProvider#isDebugEnabled(String)} invokes with non-existent
 * appid.
 *
 */
public final class ApplicationDoesNotExistException extends DebuggerException {

    /**
     * Carries an empty message; the missing application id is not recorded.
     */
    public ApplicationDoesNotExistException() {

        super("");
    }

    /**
     * Wraps a lower-level failure raised while looking up the application.
     */
    public ApplicationDoesNotExistException(Throwable cause) {

        super(cause);
    }
}
