/*
 * Response for a user update, holding action, correlation and an empty information part.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;

public final class UpdateUserResponse extends EcsResponseBase {
    public UpdateUserResponse(ResponseAction action, ResponseCorrelation correlation, Information information) {
        super(action, correlation, information);
    }

    @Override
    public String toString() {
        // Prints only the information part and leaves out action and correlation. This class does
        // not override getInformation.
        return "UpdateUserResponse{" +
                "information=" + information +
                '}';
    }

    public static final class Information implements ResponseInformationBase {

    }
}
