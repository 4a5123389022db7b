/*
 * Holds the parsed reply to a request for a user's credential by user id. It passes action,
 * correlation and information to EcsResponseBase and exposes the information part unchanged.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;

public final class GetUserCredentialByUserIdResponse extends EcsResponseBase {
    public GetUserCredentialByUserIdResponse(
            ResponseAction action,
            ResponseCorrelation correlation,
            ResponseInformationBase information
    ) {
        super(action, correlation, information);
    }

    @Override
    public String toString() {
        // Shows only the information part; action and correlation are left out of the text.
        return "GetUserCredentialByUserIdResponse{" +
                "information=" + information +
                '}';
    }

    @Override
    public ResponseInformationBase getInformation() {
        // Returns the stored object without a cast, so callers get the general
        // ResponseInformationBase type and must cast it themselves to reach type-specific members.
        return information;
    }
}
