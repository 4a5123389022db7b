/*
 * Builds a SetLastReadMessageIdResponse by parsing a serialized message into action, correlation
 * and the empty Information type, then constructing the response from the parsed fields.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class SetLastReadMessageIdResponseFactory extends EcsResponseFactory {

    @Override
    public SetLastReadMessageIdResponse createResponse(String serialized) {
        // Call this before the constructor, because the return line reads the fields that this
        // call sets.
        parseMessageToResponseSubobjects(
            serialized,
            ResponseAction.class,
            ResponseCorrelation.class,
            SetLastReadMessageIdResponse.Information.class
        );
        return new SetLastReadMessageIdResponse(
            action, correlation, (SetLastReadMessageIdResponse.Information) information
        );
    }
}
