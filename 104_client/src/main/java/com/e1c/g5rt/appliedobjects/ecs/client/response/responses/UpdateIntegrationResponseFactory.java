/*
 * Creates an UpdateIntegrationResponse from raw message text by asking the inherited parser for
 * action, correlation and this response's empty Information type.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class UpdateIntegrationResponseFactory extends EcsResponseFactory {
    @Override
    public UpdateIntegrationResponse createResponse(String message) {
        this.parseMessageToResponseSubobjects(message,
                ResponseAction.class,
                ResponseCorrelation.class,
                UpdateIntegrationResponse.Information.class);
        // The cast narrows the inherited information field to the constructor's parameter type,
        // and it relies on the parse call above having just filled that field.
        return new UpdateIntegrationResponse(this.action, this.correlation, (UpdateIntegrationResponse.Information) this.information);
    }
}
