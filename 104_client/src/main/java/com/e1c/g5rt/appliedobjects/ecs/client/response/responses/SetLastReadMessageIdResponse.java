/*
 * Represents the server's reply to a set-last-read-message-id request. It carries no data beyond
 * action and correlation, and its empty Information type fills the information slot, which
 * getInformation returns already cast.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;

public final class SetLastReadMessageIdResponse extends EcsResponseBase {

    public SetLastReadMessageIdResponse(
            ResponseAction action,
            ResponseCorrelation correlation,
            Information information
    ) {
        super(action, correlation, information);
    }

    /**
     * Empty marker class: the reply has no payload fields, and the factory passes this class to
     * the parser as the information type.
     */
    public final static class Information implements ResponseInformationBase {}

    @Override
    public String toString() {
        return "SetLastReadMessageIdResponse{" +
                "action=" + action +
                ", correlation=" + correlation +
                ", information=" + information +
                '}';
    }

    @Override
    public Information getInformation() {
        // Cannot throw for a non-null value, because the constructor only accepts Information.
        return (Information)information;
    }
}
