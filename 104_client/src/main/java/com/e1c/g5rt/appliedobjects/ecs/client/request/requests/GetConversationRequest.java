/*
 * Builds the getConversation request through Builder. The builder holds a correlation ID drawn
 * when the builder is created and a conversation ID that defaults to ZERO_UUID. build passes both
 * to the private constructor, which sends the conversation ID as a string.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

import java.util.UUID;

/**
 * Создает запрос на получение диалога по идентификатору.
 */
public final class GetConversationRequest extends EcsRequestBase<String> {

    private GetConversationRequest(UUID correlationId, UUID conversationId) {
        this.action = new RequestAction("getConversation");
        this.correlation = new RequestCorrelation(correlationId);
        this.information = conversationId.toString();
    }

    public static final class Builder {

        /**
         * Drawn once per builder, so calling build twice on the same builder yields two requests
         * that share one correlation ID.
         */
        private UUID correlationId = UUID.randomUUID();
        private UUID conversationId = ZERO_UUID;

        public Builder setConversationId(UUID conversationId) {
            this.conversationId = conversationId;
            return this;
        }

        public GetConversationRequest build() {
            return new GetConversationRequest(correlationId, conversationId);
        }
    }
}
