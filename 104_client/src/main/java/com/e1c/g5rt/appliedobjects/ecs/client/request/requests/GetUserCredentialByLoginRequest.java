/*
 * Builds the getUserCredentialByLogin request, with a correlation ID from
 * UuidUtil.createRandomUUID and the given string as the payload.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;
import com.e1c.g5rt.utils.common.UuidUtil;

/**
 * Создает запрос на получение информации о пользователе по его логину.
 */
public final class GetUserCredentialByLoginRequest extends EcsRequestBase<String> {

    public GetUserCredentialByLoginRequest(String userId) {
        this.action = new RequestAction("getUserCredentialByLogin");
        this.correlation = new RequestCorrelation(UuidUtil.createRandomUUID());
        // The string is stored as given, with no null or empty check.
        this.information = userId;
    }
}
