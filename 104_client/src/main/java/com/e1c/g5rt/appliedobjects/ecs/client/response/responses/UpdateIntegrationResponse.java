/*
 * Response for an integration update. It holds action, correlation and an information part without
 * fields, and toString prints all three.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;

public final class UpdateIntegrationResponse extends EcsResponseBase {
    /**
     * Empty marker type that the factory passes to the parser as the target class for the
     * information part.
     */
    public static final class Information implements ResponseInformationBase {
    }

    /**
     * Accepts only this class's Information, which is the type the cast in getInformation expects.
     */
    public UpdateIntegrationResponse(ResponseAction action, ResponseCorrelation correlation, Information information) {
        super(action, correlation, information);
    }

    @Override
    public String toString() {
        return "UpdateIntegrationResponse{" +
                "action=" + action +
                ", correlation=" + correlation +
                ", information=" + information +
                '}';
    }

    @Override
    public Information getInformation() {
        return (Information) information;
    }
}
