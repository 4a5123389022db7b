package com.e1c.g5rt.debugger.protocol;

/**
 * Base of the debug server's failures (start-up, session registration). Unchecked, so it can
 * leave the netty callbacks and {@code IConnectionsService.start()} that declare no exceptions.
 */
public class DebuggerException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public DebuggerException(String message) {

        super(message);
    }

    /**
     * With only a cause, Throwable uses the cause's toString as the message.
     */
    public DebuggerException(Throwable cause) {

        super(cause);
    }

    public DebuggerException(String message, Throwable cause) {

        super(message, cause);
    }
}
