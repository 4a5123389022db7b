/*
 * Builds a GetExternalSystemKindsResponse from a raw reply by parsing it with the list wrapper
 * class and the string-list reader, then casting the inherited information field.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

@SuppressWarnings("WeakerAccess")
public final class GetExternalSystemKindsResponseFactory extends EcsResponseFactory {
    @Override
    public GetExternalSystemKindsResponse createResponse(String reply) {
        // The extra READER argument supplies the List<String> type that the kinds list needs. This
        // call must run before the constructor below, which reads the inherited fields.
        parseMessageToResponseSubobjects(
                reply,
                ResponseAction.class,
                ResponseCorrelation.class,
                ResponseExternalSystemKindList.class,
                GetExternalSystemKindsResponse.READER
        );
        return new GetExternalSystemKindsResponse(action, correlation, (ResponseExternalSystemKindList) information);
    }
}
