/*
 * Builds a GetUsersByIdsResponse from a serialized message. It hands the inherited parser the
 * Information class and the response's list READER, then casts the parsed information to build the
 * result.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class GetUsersByIdsResponseFactory extends EcsResponseFactory {

    @Override
    public GetUsersByIdsResponse createResponse(String serialized) {
        // Unlike the credential factories, this call also passes a reader, because the users
        // arrive as a list that needs the typed EcsUserDto reader.
        parseMessageToResponseSubobjects(
            serialized,
            ResponseAction.class,
            ResponseCorrelation.class,
            GetUsersByIdsResponse.Information.class,
            GetUsersByIdsResponse.READER
        );
        // The cast requires the parser to have produced a GetUsersByIdsResponse.Information; any
        // other type throws ClassCastException.
        return new GetUsersByIdsResponse(
            action, correlation, (GetUsersByIdsResponse.Information) information
        );
    }
}
