/*
 * Builds the getUserCredentialByUserId request, sending the user ID as a UUID payload with a
 * correlation ID from UuidUtil.createRandomUUID.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.e1c.g5rt.utils.common.UuidUtil;

import java.util.UUID;

/**
 * Создает запрос на получение информации о пользователе по его идентификатору.
 */
public final class GetUserCredentialByUserIdRequest extends EcsRequestBase<UUID> {

    public GetUserCredentialByUserIdRequest(UUID userId) {
        this.action = new RequestAction("getUserCredentialByUserId");
        this.correlation = new RequestCorrelation(UuidUtil.createRandomUUID());
        // Kept as a UUID rather than converted to a string, unlike GetMessageRequest; a null value
        // is stored without error.
        this.information = userId;
    }
}
