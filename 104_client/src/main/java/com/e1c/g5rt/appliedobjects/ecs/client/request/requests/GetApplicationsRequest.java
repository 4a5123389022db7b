/*
 * Builds the getApplications request for the list of applications. Each instance gets its own
 * random correlation ID, and the payload is set to an empty string rather than left unassigned.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

import java.util.UUID;

/**
 * Создает запрос на получение списка приложений.
 */
public final class GetApplicationsRequest extends EcsRequestBase<String> {

    public GetApplicationsRequest() {
        this.correlation = new RequestCorrelation(UUID.randomUUID());
        this.action = new RequestAction("getApplications");
        this.information = "";
    }
}
