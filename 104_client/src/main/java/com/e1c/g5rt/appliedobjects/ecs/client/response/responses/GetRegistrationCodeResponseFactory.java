/*
 * Builds a GetRegistrationCodeResponse from a raw reply by parsing it with
 * GetRegistrationCodeResponse.Information as the information class, then casting the inherited
 * information field to it.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

@SuppressWarnings("WeakerAccess")
public final class GetRegistrationCodeResponseFactory extends EcsResponseFactory {
    @Override
    public GetRegistrationCodeResponse createResponse(String reply) {
        // The status is a single value, so this uses the plain four-argument form without a list
        // reader.
        parseMessageToResponseSubobjects(
                reply,
                ResponseAction.class,
                ResponseCorrelation.class,
                GetRegistrationCodeResponse.Information.class
        );
        return new GetRegistrationCodeResponse(action,
                correlation,
                (GetRegistrationCodeResponse.Information) information
        );
    }
}
