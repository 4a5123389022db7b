package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;

import java.util.UUID;

/**
 * Тело запроса для {@code unwatchConversation}
 */
public class UnwatchConversationRequest extends BaseWatchConversationRequest {
    /**
     * Конструктор для {@link UnwatchConversationRequest}
     *
     * @param conversationId id канала
     */
    public UnwatchConversationRequest(UUID conversationId) {
        // Only the action name differs from the watch request; the body comes from the shared base
        // class.
        super(new RequestAction("unwatchConversation"), conversationId);
    }
}
