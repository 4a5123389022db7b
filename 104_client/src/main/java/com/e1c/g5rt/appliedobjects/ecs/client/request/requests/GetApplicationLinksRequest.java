package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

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
        // Unlike most requests here, the correlation is the fixed string "A" rather than a random
        // UUID, so every instance carries the same correlation.
        this.correlation = new RequestCorrelation("A");
        this.information = "";
    }
}
