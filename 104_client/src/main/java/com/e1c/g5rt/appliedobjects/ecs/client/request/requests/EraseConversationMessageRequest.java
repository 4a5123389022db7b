/*
 * Builds the request that asks for one conversation message to be erased. It sends the
 * eraseConversationMessage action with a new random correlation ID and the message ID wrapped in
 * an Information object.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

import java.util.UUID;

public final class EraseConversationMessageRequest extends EcsRequestBase<EraseConversationMessageRequest.Information> {

    public EraseConversationMessageRequest(UUID messageId) {
        this.correlation = new RequestCorrelation(UUID.randomUUID());
        this.action = new RequestAction("eraseConversationMessage");
        this.information = new Information(messageId);
    }

    /**
     * Immutable holder for the message ID. Unlike the string payloads of several sibling requests,
     * the ID stays a UUID here.
     */
    public static final class Information {

        private final UUID id;

        public Information(UUID id) {
            this.id = id;
        }

        public UUID getId() {
            return id;
        }
    }

}
