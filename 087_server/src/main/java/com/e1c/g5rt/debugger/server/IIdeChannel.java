/*
 * Debug-server view of an IDE client channel, bound to an application and a token.
 */
package com.e1c.g5rt.debugger.server;

/**
 * Represents thin client
 *
 */
public interface IIdeChannel extends IParticipantChannel {

        String getApplicationId();

        String getToken();
}
