/*
 * Builds a GetUserCredentialByUserIdResponse from a serialized message. The inherited parser
 * splits the message into action, correlation and a ResponseUserCredential part, and the return
 * line wraps the fields that the parser filled.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class GetUserCredentialByUserIdResponseFactory extends EcsResponseFactory {

    @Override
    public GetUserCredentialByUserIdResponse createResponse(String serialized) {
        // The fourth argument chooses the class that the information part is read into; the
        // login-based factory uses the same class.
        parseMessageToResponseSubobjects(
            serialized,
            ResponseAction.class,
            ResponseCorrelation.class,
            ResponseUserCredential.class
        );
        return new GetUserCredentialByUserIdResponse(action, correlation, information);
    }
}
