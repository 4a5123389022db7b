package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import java.util.UUID;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

/**
 * Создает запрос на получение ссылок приложений.
 */
public final class GetApplicationLinksRequest extends EcsRequestBase<String> {

    /**
     * Sends an empty string as the payload.
     */
    public GetApplicationLinksRequest() {
        this.action = new RequestAction("getApplicationLinks");
        // The correlation is a random UUID, unique to each instance.
        this.correlation = new RequestCorrelation(UUID.randomUUID());
        this.information = "";
    }
}
