/*
 * Represents a pairing of two applications, together with how users are matched and whether
 * conversation contexts are matched, as an immutable value for the runtime type system. One
 * constructor takes explicit values, and the other converts the client protocol's
 * ApplicationsUnion object.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.ecs.client.protodata.ApplicationsUnion;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationsUnionG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationUserMatchingModeG5Enum;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.UUID;

public final class EcsApplicationsUnion implements IG5TypeHolder {
    private final UUID applicationId;
    private final UUID pairApplicationId;
    private final CollaborationUserMatchingModeG5Enum userMatchingMode;
    private final boolean matchConversationContexts;

    @Override
    @Nonnull
    public IG5Type getG5Type() {
        return CollaborationApplicationsUnionG5Type.INSTANCE;
    }

    /**
     * Both ids and the matching mode must be non-null; the boolean needs no check.
     */
    public EcsApplicationsUnion(
        UUID applicationId,
        UUID pairApplicationId,
        CollaborationUserMatchingModeG5Enum userMatchingMode,
        boolean conversationContextsMatching)
    {
        G5Preconditions.checkArgumentNotNull(applicationId, "'applicationId' should not be null.");
        G5Preconditions.checkArgumentNotNull(pairApplicationId, "'pairApplicationId' should not be null.");
        G5Preconditions.checkArgumentNotNull(userMatchingMode, "'userMatchingMode' should not be null.");

        this.applicationId = applicationId;
        this.pairApplicationId = pairApplicationId;
        this.userMatchingMode = userMatchingMode;
        this.matchConversationContexts = conversationContextsMatching;
    }

    /**
     * Only the union argument itself is null-checked; its ids are copied as they are. The user
     * matching mode arrives as an English name and goes through getByEnNameOrDefault, so an
     * unknown name yields the enum's default value instead of failing.
     */
    public EcsApplicationsUnion(ApplicationsUnion union) {
        G5Preconditions.checkArgumentNotNull(union, "'union' should not be null.");

        this.applicationId = union.getApplicationId();
        this.pairApplicationId = union.getPairApplicationId();
        // Mapping by English name keeps this object independent of the protocol's string form of
        // the mode.
        this.userMatchingMode = CollaborationUserMatchingModeG5Enum.getByEnNameOrDefault(union.getUserMatching());
        this.matchConversationContexts = union.isContextMatching();
    }

    public UUID getApplicationId() {
        return applicationId;
    }

    public UUID getPairApplicationId() {
        return pairApplicationId;
    }

    public CollaborationUserMatchingModeG5Enum getUserMatchingMode() {
        return userMatchingMode;
    }

    public boolean isMatchConversationContexts() {
        return matchConversationContexts;
    }

    /**
     * Produces a comma-separated line with the mode shown by its Russian name term, for example
     * "<appId>, <pairId>, <mode ru name>, true". userMatchingMode must be non-null here, which
     * both constructors arrange for the first and the enum lookup for the second.
     */
    @Override
    public String toString() {
        return applicationId + ", "
                + pairApplicationId + ", "
                + userMatchingMode.getNameTerm().ru() + ", "
                + matchConversationContexts;
    }
}
