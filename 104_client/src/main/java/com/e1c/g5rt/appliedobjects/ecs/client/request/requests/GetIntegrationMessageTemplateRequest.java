/*
 * Builds the getIntegrationMessageTemplate request for one template, with the template ID sent as
 * a UUID payload.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

import java.util.UUID;

/**
 * Создает запрос на получение шаблона сообщения подключения по идентификатору.
 */
public final class GetIntegrationMessageTemplateRequest extends EcsRequestBase<UUID> {

    /**
     * Convenience form that draws a random correlation ID and delegates to the two-argument
     * constructor.
     */
    public GetIntegrationMessageTemplateRequest(UUID id) {
        this(UUID.randomUUID(), id);
    }

    /**
     * Public, so a caller can supply the correlation ID instead of a random one.
     */
    public GetIntegrationMessageTemplateRequest(UUID correlationId, UUID id) {
        this.action = new RequestAction("getIntegrationMessageTemplate");
        this.correlation = new RequestCorrelation(correlationId);
        this.information = id;
    }
}
