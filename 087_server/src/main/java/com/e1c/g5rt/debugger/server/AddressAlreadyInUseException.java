package com.e1c.g5rt.debugger.server;

import com.e1c.g5rt.debugger.protocol.DebuggerException;

import java.net.BindException;

/**
 * To declare the case where {@link DebugServer} cannot bind to socket because socket address already occupied.
 *
 */
public final class AddressAlreadyInUseException extends DebuggerException {

    /**
     * The contact address travels as the exception message, so callers can report which address
     * was taken.
     */
    public AddressAlreadyInUseException(String contactServerAt, BindException cause) {

        super(contactServerAt, cause);
    }
}
