/*
 * Builds a request that deletes a message through the updateConversationMessage action. The
 * constructor fills the inherited correlation, action and information fields, and the payload
 * carries only the message id, the channel id and an empty text.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

import java.util.UUID;

/**
 * Тело запроса для {@code updateConversationMessage}
 */
public final class UpdateConversationMessageForDeleteRequest
        extends EcsRequestBase<UpdateConversationMessageForDeleteRequest.Information> {
    /**
     * Конструктор {@link UpdateConversationMessageForDeleteRequest} c обязательными параметрами
     *
     * @param id             id сообщения
     * @param conversationId id канала
     */
    public UpdateConversationMessageForDeleteRequest(UUID id, UUID conversationId) {
        // Each instance gets a fresh random correlation id, so two requests built for the same
        // message still carry different correlation values.
        correlation = new RequestCorrelation(UUID.randomUUID());
        action = new RequestAction("updateConversationMessage");
        information = new Information(id, conversationId);
    }

    public static final class Information {
        private final UUID id;
        private final UUID conversationId;
        private final String text;

        public Information(UUID id, UUID conversationId) {
            this.id = id;
            this.conversationId = conversationId;
            // Unlike UpdateConversationMessageRequest, no text can be passed in here, so getText
            // always returns an empty string.
            this.text = "";
        }

        public UUID getId() {
            return id;
        }

        public UUID getConversationId() {
            return conversationId;
        }

        public String getText() {
            return text;
        }
    }
}
