/*
 * Holds immutable flags for video and storage and a conference member limit; the limit is stored
 * without any range check.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime;

public final class EcsFeatures {
    private final boolean videoEnabled;
    private final int conferenceMemberLimit;
    private final boolean storageEnabled;

    public EcsFeatures(boolean videoEnabled, int conferenceMemberLimit, boolean storageEnabled) {
        this.videoEnabled = videoEnabled;
        this.conferenceMemberLimit = conferenceMemberLimit;
        this.storageEnabled = storageEnabled;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public int getConferenceMemberLimit() {
        return conferenceMemberLimit;
    }

    public boolean isStorageEnabled() {
        return storageEnabled;
    }
}
