/*
 * Builds a GetConversationsResponse from a raw reply string. The reply is parsed into the
 * inherited action, correlation and information parts, and information is then cast to
 * ResponseConversationList.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

@SuppressWarnings("WeakerAccess")
public final class GetConversationsResponseFactory extends EcsResponseFactory {
    @Override
    public GetConversationsResponse createResponse(String reply) {
        // Passes GetConversationsResponse.READER as a fifth argument, the same form the other
        // list-based factories here use.
        parseMessageToResponseSubobjects(reply, ResponseAction.class, ResponseCorrelation.class, ResponseConversationList.class, GetConversationsResponse.READER);
        return new GetConversationsResponse(action, correlation, (ResponseConversationList) information);
    }
}
