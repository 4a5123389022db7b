/*
 * Builds the getUsersByIds request, sending the caller's list of user IDs as the payload with a
 * correlation ID from UuidUtil.createRandomUUID.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.e1c.g5rt.utils.common.UuidUtil;

import java.util.List;
import java.util.UUID;

/**
 * Создает запрос на получение информации о пользователях по идентификаторам.
 */
public final class GetUsersByIdsRequest extends EcsRequestBase<List<UUID>> {

    public GetUsersByIdsRequest(List<UUID> identifiers) {
        this.action = new RequestAction("getUsersByIds");
        this.correlation = new RequestCorrelation(UuidUtil.createRandomUUID());
        // The list reference is stored, not copied, so later changes the caller makes to the list
        // show in this request.
        this.information = identifiers;
    }
}
