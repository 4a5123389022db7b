/*
 * Builds a GetUnreadConversationsResponse from a raw reply by passing the Information class
 * together with CONVERSATIONS_READER, then casting the inherited information field to Information.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

@SuppressWarnings("WeakerAccess")
public final class GetUnreadConversationsResponseFactory extends EcsResponseFactory {

    @Override
    public GetUnreadConversationsResponse createResponse(String reply) {
        // The reader handles the array of UnreadConversation entries, and Information itself can
        // only be constructed with such a list.
        parseMessageToResponseSubobjects(
                reply,
                ResponseAction.class,
                ResponseCorrelation.class,
                GetUnreadConversationsResponse.Information.class,
                GetUnreadConversationsResponse.CONVERSATIONS_READER
        );
        return new GetUnreadConversationsResponse(
                action,
                correlation,
                (GetUnreadConversationsResponse.Information) information
        );
    }
}
