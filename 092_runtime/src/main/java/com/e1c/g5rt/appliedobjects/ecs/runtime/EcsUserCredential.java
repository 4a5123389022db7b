/*
 * Plain immutable holder of a credential's id, the user id, a login and an application id; the
 * constructor accepts any values, including nulls, and the getters return them unchanged.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import java.util.UUID;

public final class EcsUserCredential {

    private final UUID id;

    private final UUID userId;

    private final String login;

    private final UUID applicationId;

    public EcsUserCredential(UUID id, UUID userId, String login, UUID applicationId) {
        this.id = id;
        this.userId = userId;
        this.login = login;
        this.applicationId = applicationId;
    }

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
}
