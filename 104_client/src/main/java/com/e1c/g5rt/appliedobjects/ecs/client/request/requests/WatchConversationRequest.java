package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;

import java.util.UUID;

/**
 * Тело запроса для {@code watchConversation}
 */
public class WatchConversationRequest extends BaseWatchConversationRequest {
    /**
     * Конструктор для {@link WatchConversationRequest}
     *
     * @param conversationId id канала
     */
    public WatchConversationRequest(UUID conversationId) {
        // Only the action name differs from the unwatch request.
        super(new RequestAction("watchConversation"), conversationId);
    }
}
