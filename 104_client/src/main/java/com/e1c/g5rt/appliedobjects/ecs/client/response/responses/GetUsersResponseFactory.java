/*
 * Turns a serialized get-users message into a GetUsersResponse. It parses with the Information
 * class and the list READER, then constructs the response from the fields that the parse filled.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

/**
 * Unlike most factories here, this class is not final, so it can be subclassed.
 */
public class GetUsersResponseFactory extends EcsResponseFactory {

    @Override
    public GetUsersResponse createResponse(String serialized) {
        parseMessageToResponseSubobjects(
            serialized,
            ResponseAction.class,
            ResponseCorrelation.class,
            GetUsersResponse.Information.class,
            GetUsersResponse.READER
        );
        return new GetUsersResponse(action, correlation, (GetUsersResponse.Information) information);
    }
}
