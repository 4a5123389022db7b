/*
 * Builds the request for the description of one external system kind. The action sent is
 * getIntegrationTypeDescription, with a new random correlation ID and the kind string as the
 * payload.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

import java.util.UUID;

/**
 * Создает запрос на получение описания внешней системы.
 */
public final class GetExternalSystemDescriptionRequest extends EcsRequestBase<String> {

    public GetExternalSystemDescriptionRequest(String externalSystemKind) {
        this.action = new RequestAction("getIntegrationTypeDescription");
        this.correlation = new RequestCorrelation(UUID.randomUUID());
        // Stored unchecked, so a null or empty kind is passed through as is.
        this.information = externalSystemKind;
    }
}
