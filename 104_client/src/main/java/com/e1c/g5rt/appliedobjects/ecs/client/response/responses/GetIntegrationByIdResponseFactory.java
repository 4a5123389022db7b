/*
 * Builds a GetIntegrationByIdResponse from a raw reply by parsing it with ResponseIntegrationInfo
 * as the information class and casting the result.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

@SuppressWarnings("WeakerAccess")
public final class GetIntegrationByIdResponseFactory extends EcsResponseFactory {
    @Override
    public GetIntegrationByIdResponse createResponse(String reply) {
        // The result is a single object, not a list, so no extra reader is passed.
        parseMessageToResponseSubobjects(reply, ResponseAction.class, ResponseCorrelation.class, ResponseIntegrationInfo.class);
        return new GetIntegrationByIdResponse(action, correlation, (ResponseIntegrationInfo) information);
    }
}
