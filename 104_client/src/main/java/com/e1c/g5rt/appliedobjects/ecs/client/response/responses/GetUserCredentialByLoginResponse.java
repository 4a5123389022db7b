/*
 * Holds the reply to a user credential lookup by login. It keeps information as the plain
 * ResponseInformationBase type, so getInformation returns it without any cast.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseAction;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;

public final class GetUserCredentialByLoginResponse extends EcsResponseBase {
    public GetUserCredentialByLoginResponse(ResponseAction action, ResponseCorrelation correlation, ResponseInformationBase information) {
        super(action, correlation, information);
    }

    @Override
    public ResponseInformationBase getInformation() {
        return information;
    }

    @Override
    public String toString() {
        // Prints only information; action and correlation are left out of the text.
        return "GetUserCredentialByLoginResponse{" +
                "information=" + information +
                '}';
    }
}
