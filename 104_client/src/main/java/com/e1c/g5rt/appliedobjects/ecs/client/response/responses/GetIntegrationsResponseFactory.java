/*
 * Builds a GetIntegrationsResponse from a raw reply by parsing it with the list wrapper class plus
 * the integration-list reader, then casting the inherited information field.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

@SuppressWarnings("WeakerAccess")
public final class GetIntegrationsResponseFactory extends EcsResponseFactory {
    @Override
    public GetIntegrationsResponse createResponse(String reply) {
        // The fifth argument is the typed reader for the array of integrations carried by the
        // reply.
        parseMessageToResponseSubobjects(
                reply,
                ResponseAction.class,
                ResponseCorrelation.class,
                ResponseIntegrationList.class,
                GetIntegrationsResponse.READER
        );
        return new GetIntegrationsResponse(action, correlation, (ResponseIntegrationList) information);
    }
}
