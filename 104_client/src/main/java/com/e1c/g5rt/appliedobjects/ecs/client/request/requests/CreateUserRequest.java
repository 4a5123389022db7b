/*
 * Turns an EcsUserDto into a createUser request, with no builder and no checks on the user.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.request.requests;

import java.util.UUID;

import com.e1c.g5rt.appliedobjects.ecs.client.protodata.EcsUserDto;
import com.e1c.g5rt.appliedobjects.ecs.client.request.EcsRequestBase;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestAction;
import com.e1c.g5rt.appliedobjects.ecs.client.request.RequestCorrelation;

/**
 * Sends the given user as the payload unchanged, with a random correlation.
 */
public final class CreateUserRequest extends EcsRequestBase<EcsUserDto> {

    public CreateUserRequest(EcsUserDto user) {
        super.action = new RequestAction("createUser");
        super.correlation = new RequestCorrelation(UUID.randomUUID());
        // The DTO object itself becomes the payload, not a copy, so changes made to it after
        // construction show up in the request.
        super.information = user;
    }
}
