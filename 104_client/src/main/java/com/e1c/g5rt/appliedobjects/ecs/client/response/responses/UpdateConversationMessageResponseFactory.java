/*
 * Creates an UpdateConversationMessageResponse by parsing a serialized message into action,
 * correlation and the empty Information type, then passing those fields to the constructor.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class UpdateConversationMessageResponseFactory extends EcsResponseFactory {

    @Override
    public UpdateConversationMessageResponse createResponse(String serialized) {
        parseMessageToResponseSubobjects(
            serialized,
            ResponseAction.class,
            ResponseCorrelation.class,
            UpdateConversationMessageResponse.Information.class
        );
        // Passes information without a cast, because the constructor takes the base type;
        // getInformation casts it later.
        return new UpdateConversationMessageResponse(
            action, correlation, information
        );
    }
}
