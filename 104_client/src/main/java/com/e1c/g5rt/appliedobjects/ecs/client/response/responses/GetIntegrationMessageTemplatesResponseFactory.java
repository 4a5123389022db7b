/*
 * Builds a GetIntegrationMessageTemplatesResponse from a raw reply by parsing it with the nested
 * Information class and casting the inherited information field to it.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

@SuppressWarnings("WeakerAccess")
public final class GetIntegrationMessageTemplatesResponseFactory extends EcsResponseFactory {
    @Override
    public GetIntegrationMessageTemplatesResponse createResponse(String reply) {
        // Information is an object that holds the templates list, so no list reader is passed,
        // unlike the list-based factories.
        parseMessageToResponseSubobjects(reply, ResponseAction.class, ResponseCorrelation.class, GetIntegrationMessageTemplatesResponse.Information.class);
        return new GetIntegrationMessageTemplatesResponse(
                action,
                correlation,
                (GetIntegrationMessageTemplatesResponse.Information) information
        );
    }
}
