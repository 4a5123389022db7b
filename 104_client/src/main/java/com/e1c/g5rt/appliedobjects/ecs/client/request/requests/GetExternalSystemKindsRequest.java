/*
 * Builds the getRegisteredIntegrationTypes request for the list of registered external system
 * kinds, setting only the action and a new random correlation ID.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

import java.util.UUID;

/**
 * Создает запрос на получение списка зарегистрированных видов внешних систем.
 */
public final class GetExternalSystemKindsRequest extends EcsRequestBase<String> {

    public GetExternalSystemKindsRequest() {
        this.correlation = new RequestCorrelation(UUID.randomUUID());
        // No information is assigned here, so the payload field holds whatever EcsRequestBase
        // initializes it to.
        this.action = new RequestAction("getRegisteredIntegrationTypes");
    }

    public static class Information {
        Information() { }
    }
}
