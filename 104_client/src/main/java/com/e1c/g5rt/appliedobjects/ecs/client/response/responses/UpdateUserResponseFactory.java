/*
 * Builds an UpdateUserResponse from raw message text by having the inherited parser split it into
 * action, correlation and this response's Information type.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class UpdateUserResponseFactory extends EcsResponseFactory {
    @Override
    public UpdateUserResponse createResponse(String message) {
        this.parseMessageToResponseSubobjects(message, ResponseAction.class, ResponseCorrelation.class, UpdateUserResponse.Information.class);
        // Depends on the parse call above having filled the inherited fields it reads.
        return new UpdateUserResponse(this.action, this.correlation, (UpdateUserResponse.Information) this.information);
    }
}
