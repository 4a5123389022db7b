package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import java.util.UUID;

import com.e1c.g5rt.appliedobjects.ecs.client.protodata.EcsUserDto;
import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

/**
 * Тело запроса для {@code updateUser}
 */
public final class UpdateUserRequest extends EcsRequestBase<EcsUserDto> {
    /**
     * Конструктор для {@link UpdateUserRequest}
     *
     * @param user пользователь
     */
    public UpdateUserRequest(EcsUserDto user) {
        // The correlation is a random UUID, unique to each instance.
        correlation = new RequestCorrelation(UUID.randomUUID());
        action = new RequestAction("updateUser");
        // The user DTO becomes the body as is, with no copy.
        information = user;
    }
}
