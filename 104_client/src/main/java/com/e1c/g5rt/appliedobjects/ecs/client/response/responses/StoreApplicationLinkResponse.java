/*
 * Represents the reply to a store-application-link request, holding action and correlation plus an
 * empty Information marker. It does not override getInformation, so callers get the inherited
 * base-typed value.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;

public final class StoreApplicationLinkResponse extends EcsResponseBase {
    public StoreApplicationLinkResponse(
            ResponseAction action,
            ResponseCorrelation correlation,
            Information information
    ) {
        super(action, correlation, information);
    }

    /**
     * Prints only the information part, which for this empty type shows just the default object
     * text.
     */
    @Override
    public String toString() {
        return "StoreApplicationLinkResponse{" +
                "information=" + information +
                '}';
    }

    /**
     * Has no fields; it exists so the factory can name a concrete information class to parse into.
     */
    public final static class Information implements ResponseInformationBase {}
}
