package com.e1c.g5rt.appliedobjects.ecs.client.response.responses;

import com.e1c.g5rt.appliedobjects.ecs.client.response.EcsResponseBase;
import com.e1c.g5rt.appliedobjects.ecs.client.response.ResponseInformationBase;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.UUID;

/**
 * Credential of a collaboration user in an application: the collaboration user and the login the
 * application knows the user by.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class ResponseUserCredential implements ResponseInformationBase {
    private UUID id = EcsResponseBase.ZERO_UUID;
    private UUID userId = EcsResponseBase.ZERO_UUID;
    private String login = "";
    private UUID applicationId = EcsResponseBase.ZERO_UUID;

    public UUID getId() {
        return id;
    }

    public UUID getUserId() {
        return userId;
    }

    public String getLogin() {
        return login;
    }

    public UUID getApplicationId() {
        return applicationId;
    }

    @Override
    public String toString() {
        return "ResponseUserCredential{id=" + id + ", userId=" + userId + ", login='" + login + "', applicationId="
                + applicationId + '}';
    }
}
