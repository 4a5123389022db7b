/*
 * Builds an OkResponse from a serialized message by parsing action, correlation and the empty
 * OkResponse.Information, then wrapping them.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public class OkResponseFactory extends EcsResponseFactory {

    /**
     * Declares EcsResponseBase as the return type while returning an OkResponse, so callers who
     * need OkResponse must cast.
     */
    @Override
    public EcsResponseBase createResponse(String serialized) {
        parseMessageToResponseSubobjects(
            serialized,
            ResponseAction.class,
            ResponseCorrelation.class,
            OkResponse.Information.class
        );
        // Parsing must have produced an OkResponse.Information, or this cast throws.
        return new OkResponse(action, correlation, (OkResponse.Information) information);
    }
}
