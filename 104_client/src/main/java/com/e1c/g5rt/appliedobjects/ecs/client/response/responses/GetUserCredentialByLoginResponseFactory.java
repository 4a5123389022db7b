/*
 * Turns a serialized server message into a GetUserCredentialByLoginResponse. The inherited parser
 * splits the message into action, correlation and a ResponseUserCredential information part, and
 * the return line wraps those three fields.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class GetUserCredentialByLoginResponseFactory extends EcsResponseFactory {

    @Override
    public GetUserCredentialByLoginResponse createResponse(String serialized) {
        // Must run first, because the return line reads the inherited fields that this call fills.
        parseMessageToResponseSubobjects(
            serialized,
            ResponseAction.class,
            ResponseCorrelation.class,
            ResponseUserCredential.class
        );
        return new GetUserCredentialByLoginResponse(action, correlation, information);
    }
}
