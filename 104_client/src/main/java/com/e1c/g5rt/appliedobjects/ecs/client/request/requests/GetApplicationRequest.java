/*
 * Builds the getApplication request for one application, with a new random correlation ID per
 * instance and the application ID sent as its string form.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

import java.util.UUID;

/**
 * Создает запрос на получение приложения по идентификатору.
 */
public final class GetApplicationRequest extends EcsRequestBase<String> {

    public GetApplicationRequest(UUID applicationId) {
        this.correlation = new RequestCorrelation(UUID.randomUUID());
        this.action = new RequestAction("getApplication");
        // toString is called directly, so a null applicationId throws NullPointerException here.
        this.information = applicationId.toString();
    }
}
