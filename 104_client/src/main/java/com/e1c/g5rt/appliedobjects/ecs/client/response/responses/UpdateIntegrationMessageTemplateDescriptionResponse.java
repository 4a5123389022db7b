/*
 * Response for an integration message template description update. It holds action, correlation
 * and an information part with no fields, and toString prints all three.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;

public final class UpdateIntegrationMessageTemplateDescriptionResponse extends EcsResponseBase {
    /**
     * Empty marker type, so the parser and getInformation can identify this response's information
     * part by its class.
     */
    public static final class Information implements ResponseInformationBase {
    }

    public UpdateIntegrationMessageTemplateDescriptionResponse(ResponseAction action,
                                                               ResponseCorrelation correlation,
                                                               ResponseInformationBase information) {
        // Accepts any ResponseInformationBase rather than this class's Information, unlike the
        // sibling responses.
        super(action, correlation, information);
    }

    @Override
    public String toString() {
        return "UpdateIntegrationMessageTemplateDescriptionResponse{" +
                "action=" + action +
                ", correlation=" + correlation +
                ", information=" + information +
                '}';
    }

    @Override
    public Information getInformation() {
        // If a different ResponseInformationBase implementation was passed to the constructor,
        // this cast throws ClassCastException.
        return (Information) information;
    }
}
