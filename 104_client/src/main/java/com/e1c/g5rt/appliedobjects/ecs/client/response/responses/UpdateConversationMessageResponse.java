/*
 * Represents the reply to an update-conversation-message request. It holds action and correlation
 * plus an empty Information marker, which getInformation returns cast to that type.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;

public final class UpdateConversationMessageResponse extends EcsResponseBase {

    /**
     * Accepts any ResponseInformationBase, which is wider than what getInformation returns, so
     * callers must pass an Information instance or later reads throw ClassCastException.
     */
    public UpdateConversationMessageResponse(
            ResponseAction action,
            ResponseCorrelation correlation,
            ResponseInformationBase information
    ) {
        super(action, correlation, information);
    }

    /**
     * Empty class that the factory names as the information type to parse into.
     */
    public final static class Information implements ResponseInformationBase {}

    @Override
    public String toString() {
        return "UpdateConversationMessageResponse{" +
                "action=" + action +
                ", correlation=" + correlation +
                ", information=" + information +
                '}';
    }

    @Override
    public Information getInformation() {
        return (Information)information;
    }
}
