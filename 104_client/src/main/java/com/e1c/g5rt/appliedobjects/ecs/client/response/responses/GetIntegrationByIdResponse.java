/*
 * Holds the reply to a lookup of one integration by id: the common action and correlation parts
 * plus a ResponseIntegrationInfo as information. getInformation casts the base-typed field back,
 * which holds when the matching factory built the response.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;

@SuppressWarnings("WeakerAccess")
public final class GetIntegrationByIdResponse extends EcsResponseBase {
    public GetIntegrationByIdResponse(ResponseAction action, ResponseCorrelation correlation, ResponseIntegrationInfo information) {
        super(action, correlation, information);
    }

    /**
     * @return The found connection's integration
     */
    @Override
    public ResponseIntegrationInfo getInformation() {
        // Returns the field as it was passed to the constructor; a null information gives null.
        return (ResponseIntegrationInfo) information;
    }

    @Override
    public String toString() {
        return "GetIntegrationByIdResponse{" +
                "action=" + action +
                ", correlation=" + correlation +
                ", information=" + information +
                '}';
    }
}
