/*
 * Builds the getConversationCareWindow request for one conversation. The public constructor draws
 * a random correlation ID and delegates to the private one, which sets the action, the correlation
 * and an Information payload holding the conversation ID.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

/**
 * Создает запрос на получение окна поддержки диалога.
 */
public final class GetConversationCareWindowRequest extends EcsRequestBase<GetConversationCareWindowRequest.Information> {

    public GetConversationCareWindowRequest(UUID id) {
        this(UUID.randomUUID(), id);
    }

    /**
     * Private, so the only way in is the one-argument constructor, and every instance gets a
     * random correlation ID.
     */
    private GetConversationCareWindowRequest(UUID correlationId, UUID id) {
        this.action = new RequestAction("getConversationCareWindow");
        this.correlation = new RequestCorrelation(correlationId);
        this.information = new Information(id);
    }

    public static final class Information {

        /**
         * Jackson's JsonProperty fixes the serialized field name as conversationId.
         */
        @JsonProperty("conversationId")
        private final UUID conversationId;

        public Information(UUID conversationId) {
            this.conversationId = conversationId;
        }

        public UUID getConversationId() {
            return conversationId;
        }
    }
}
