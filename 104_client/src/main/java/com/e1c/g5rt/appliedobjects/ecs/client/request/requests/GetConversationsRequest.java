/*
 * Builds the getConversations request, pairing a new random correlation ID with the caller's
 * RequestConversationFilter as the payload.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestConversationFilter;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

import java.util.UUID;

/**
 * Создает запрос на получение списка диалогов.
 */
public final class GetConversationsRequest extends EcsRequestBase<RequestConversationFilter> {

    public GetConversationsRequest(RequestConversationFilter filter) {
        this.action = new RequestAction("getConversations");
        this.correlation = new RequestCorrelation(UUID.randomUUID());
        // The filter reference is stored as given, with no null check or copy.
        this.information = filter;
    }
}
