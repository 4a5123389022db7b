package com.e1c.g5rt.debugger.protocol;

/**
 * A debugger client asked to register a session under an id that a live session already has.
 */
public final class SessionAlreadyExistsException extends DebuggerException {

    private static final long serialVersionUID = 1L;

    /**
     * @param sessionId the id that is taken
     */
    public SessionAlreadyExistsException(String sessionId) {

        // The taken id is passed unchanged to the DebuggerException constructor.
        super(sessionId);
    }
}
