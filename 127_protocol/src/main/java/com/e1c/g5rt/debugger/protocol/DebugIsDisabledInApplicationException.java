package com.e1c.g5rt.debugger.protocol;

/**
 * A debugger client asked to debug an application whose debugging is switched off.
 */
public final class DebugIsDisabledInApplicationException extends DebuggerException {

    private static final long serialVersionUID = 1L;

    /**
     * @param applicationId the application that refuses debugging
     */
    public DebugIsDisabledInApplicationException(String applicationId) {

        // The application id becomes the exception message unchanged.
        super(applicationId);
    }
}
