/*
 * Turns a raw reply into a GetExternalSystemDescriptionResponse. It parses the reply with
 * Information as the information class, then casts the inherited information field to that type.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

@SuppressWarnings("WeakerAccess")
public final class GetExternalSystemDescriptionResponseFactory extends EcsResponseFactory {
    @Override
    public GetExternalSystemDescriptionResponse createResponse(String reply) {
        // Unlike the list-based factories, this passes no extra reader, because Information wraps
        // its list in a params property.
        parseMessageToResponseSubobjects(reply, ResponseAction.class, ResponseCorrelation.class, GetExternalSystemDescriptionResponse.Information.class);
        return new GetExternalSystemDescriptionResponse(
                action,
                correlation,
                (GetExternalSystemDescriptionResponse.Information) information
        );
    }
}
