/*
 * Builds a GetIntegrationMessageTemplateResponse from a raw reply by parsing it with the shared
 * IntegrationMessageTemplate class as information, then casting the inherited information field to
 * it.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

@SuppressWarnings("WeakerAccess")
public final class GetIntegrationMessageTemplateResponseFactory extends EcsResponseFactory {
    @Override
    public GetIntegrationMessageTemplateResponse createResponse(String reply) {
        // This call must run before the constructor call below, which reads the inherited action,
        // correlation and information fields.
        parseMessageToResponseSubobjects(
                reply,
                ResponseAction.class,
                ResponseCorrelation.class,
                GetIntegrationMessageTemplatesResponse.IntegrationMessageTemplate.class
        );
        return new GetIntegrationMessageTemplateResponse(
                action,
                correlation,
                (GetIntegrationMessageTemplatesResponse.IntegrationMessageTemplate) information
        );
    }
}
