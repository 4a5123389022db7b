package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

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
        // The correlation is the fixed string "A", shared by every instance, not a random UUID.
        this.correlation = new RequestCorrelation("A");
        this.information = userFilter;
    }
}
