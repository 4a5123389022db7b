/*
 * Represents the reply to an update-conversation request. Like the other empty replies here, it
 * carries only action and correlation plus an empty Information marker, and its toString prints
 * all three parts.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;

public final class UpdateConversationResponse extends EcsResponseBase {

    public UpdateConversationResponse(
            ResponseAction action,
            ResponseCorrelation correlation,
            Information information
    ) {
        super(action, correlation, information);
    }

    /**
     * Has no fields, so the reply carries nothing beyond action and correlation.
     */
    public final static class Information implements ResponseInformationBase {}

    @Override
    public String toString() {
        return "UpdateConversationResponse{" +
                "action=" + action +
                ", correlation=" + correlation +
                ", information=" + information +
                '}';
    }

    @Override
    public Information getInformation() {
        // Cannot fail for a non-null value, because the constructor only takes Information.
        return (Information)information;
    }
}
