/*
 * Carries the application id and the service public key as a value the runtime type system
 * recognises through getG5Type. The no-argument constructor leaves both fields at their defaults,
 * and the setters change them later.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationParametersG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.UUID;

public final class EcsAppParams implements IG5TypeHolder {
    /**
     * Defaults to UuidG5Type.EMPTY_UUID and an empty string, so a default-built instance never
     * returns null from its getters until a setter assigns null.
     */
    private UUID applicationId = UuidG5Type.EMPTY_UUID;
    private String ecsPublicKey = "";

    public EcsAppParams() {    }

    public EcsAppParams(
        UUID applicationID,
        String ecsPublicKey)
    {
        // The public key is checked for null and emptiness; applicationID is stored as given.
        G5Preconditions.checkIsNotNullOrEmpty(ecsPublicKey, "'ecsPublicKey' should not be null.");

        this.applicationId = applicationID;
        this.ecsPublicKey = ecsPublicKey;
    }

    @Override
    public IG5Type getG5Type() {
        return CollaborationApplicationParametersG5Type.INSTANCE;
    }

    public UUID getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(UUID applicationId) {
        this.applicationId = applicationId;
    }

    public String getEcsPublicKey() {
        return ecsPublicKey;
    }

    public void setEcsPublicKey(String ecsPublicKey) {
        this.ecsPublicKey = ecsPublicKey;
    }
}
