/*
 * Builds an UnknownServerMessage from a serialized message, using the lenient Information class so
 * that parsing keeps at most the info text. It reaches the package-private constructor because it
 * shares the package.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class UnknownServerMessageFactory extends EcsResponseFactory {
    @Override
    public UnknownServerMessage createResponse(String serialized) {
        parseMessageToResponseSubobjects(
            serialized,
            ResponseAction.class,
            ResponseCorrelation.class,
            UnknownServerMessage.Information.class
        );
        // The cast requires parsing to have produced UnknownServerMessage.Information; any other
        // type throws ClassCastException.
        return new UnknownServerMessage(action, correlation, (UnknownServerMessage.Information)information);
    }
}
