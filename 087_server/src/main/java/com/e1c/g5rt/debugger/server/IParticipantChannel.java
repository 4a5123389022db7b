package com.e1c.g5rt.debugger.server;

import com.e1c.g5rt.debugger.protocol.Protocol;

/**
 * Represents participant of session
 *
 */
public interface IParticipantChannel {

    /**
     * Sender id that should be used by debug server when setting sender in every protocol message.
     */
    String DEBUG_SERVER = "debugServer";

    /**
     * Every message the server builds for a participant has its sender set to DEBUG_SERVER.
     */
    void send(Protocol.Message message);

    boolean isActive();

    /**
     * Returns session id for current channel.
     *
     * @return session id
     */
    String getSessionId();

    /**
     * Allows to shutdown the session.
     */
    default void shutdown() {

        // Only notifies the peer with a SessionClosed message; the channel itself is left open.
        send(Protocol.Message.newBuilder().setSenderId(DEBUG_SERVER).setSessionClosed(
                Protocol.SessionClosed.newBuilder().build()).build());
    }
}
