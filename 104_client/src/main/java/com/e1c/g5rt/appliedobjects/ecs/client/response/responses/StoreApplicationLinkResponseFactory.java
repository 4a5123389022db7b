/*
 * Creates a StoreApplicationLinkResponse from a serialized message. The inherited parser reads
 * action, correlation and the empty Information class, and the result is built from those fields.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseFactory;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

public final class StoreApplicationLinkResponseFactory extends EcsResponseFactory {
    @Override
    public StoreApplicationLinkResponse createResponse(String serialized) {
        parseMessageToResponseSubobjects(
            serialized,
            ResponseAction.class,
            ResponseCorrelation.class,
            StoreApplicationLinkResponse.Information.class
        );
        // The cast throws ClassCastException if parsing produced any information object other than
        // StoreApplicationLinkResponse.Information.
        return new StoreApplicationLinkResponse(
            action,
            correlation,
            (StoreApplicationLinkResponse.Information)information
        );
    }
}
