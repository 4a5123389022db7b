package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import java.util.UUID;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestUserFilter;

/**
 * Создает запрос на получение информации о пользователях.
 */
public final class GetUsersRequest extends EcsRequestBase<RequestUserFilter> {

    /**
     * The filter object is sent as the payload unchanged.
     */
    public GetUsersRequest(RequestUserFilter userFilter) {
        this.action = new RequestAction("getUsers");
        // The correlation is a random UUID, unique to each instance.
        this.correlation = new RequestCorrelation(UUID.randomUUID());
        this.information = userFilter;
    }
}
