/*
 * Builds an UpdateConversationResponse from raw message text: the inherited parser splits the text
 * into action, correlation and information parts, and this method then wraps those parts.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class UpdateConversationResponseFactory extends EcsResponseFactory {
    @Override
    public UpdateConversationResponse createResponse(String message) {
        this.parseMessageToResponseSubobjects(message, ResponseAction.class, ResponseCorrelation.class, UpdateConversationResponse.Information.class);
        // Reads the inherited fields that the parse call above is expected to fill, so the two
        // steps must stay in this order.
        return new UpdateConversationResponse(this.action, this.correlation, (UpdateConversationResponse.Information) this.information);
    }
}
