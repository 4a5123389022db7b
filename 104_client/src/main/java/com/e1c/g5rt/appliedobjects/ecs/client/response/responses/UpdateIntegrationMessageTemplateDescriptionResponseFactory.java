/*
 * Turns raw message text into an UpdateIntegrationMessageTemplateDescriptionResponse. The
 * inherited parser is given this response's Information class as the target type for the last
 * part.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class UpdateIntegrationMessageTemplateDescriptionResponseFactory extends EcsResponseFactory {
    @Override
    public UpdateIntegrationMessageTemplateDescriptionResponse createResponse(String message) {
        this.parseMessageToResponseSubobjects(message,
                ResponseAction.class,
                ResponseCorrelation.class,
                UpdateIntegrationMessageTemplateDescriptionResponse.Information.class);
        // Uses the parts that the call above leaves in the factory's inherited fields, so it must
        // run after that call.
        return new UpdateIntegrationMessageTemplateDescriptionResponse(
                this.action,
                this.correlation,
                (UpdateIntegrationMessageTemplateDescriptionResponse.Information) this.information);
    }
}
