/*
 * Builds the getIntegrations request, sending the caller's RequestIntegrationFilter as the payload
 * with a new random correlation ID.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestIntegrationFilter;

import java.util.UUID;

/**
 * Создает запрос на получение списка подключений по отбору.
 */
public final class GetIntegrationsRequest extends EcsRequestBase<RequestIntegrationFilter> {

    public GetIntegrationsRequest(RequestIntegrationFilter filter) {
        this.action = new RequestAction("getIntegrations");
        this.correlation = new RequestCorrelation(UUID.randomUUID());
        // The filter reference is kept as given, with no null check or copy.
        this.information = filter;
    }
}
