/*
 * Gives scripts read-only access to an AdministrationObjectLock. Every method is a getter
 * forwarding to the lock object passed in, and the class keeps no state.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.lock;

import com.e1c.g5rt.appliedobjects.v8admin.runtime.lock.AdministrationObjectLock;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.lock.IV8LockBslInterface;

import java.util.UUID;

import org.threeten.bp.Instant;

public final class V8LockBslImpl implements IV8LockBslInterface<AdministrationObjectLock> {

    @Override
    public Instant getLockBeginTime(AdministrationObjectLock tAdministrationObjectLock) {
        return tAdministrationObjectLock.getLockBeginTime();
    }

    /**
     * Object, session and connection ids map to getObjectID, getSessionID and getConnectionID,
     * whose names differ only in letter case.
     */
    @Override
    public UUID getObjectId(AdministrationObjectLock tAdministrationObjectLock) {
        return tAdministrationObjectLock.getObjectID();
    }

    @Override
    public UUID getSessionId(AdministrationObjectLock tAdministrationObjectLock) {
        return tAdministrationObjectLock.getSessionID();
    }

    @Override
    public UUID getConnectionId(AdministrationObjectLock tAdministrationObjectLock) {
        return tAdministrationObjectLock.getConnectionID();
    }

    @Override
    public String getDescription(AdministrationObjectLock tAdministrationObjectLock) {
        return tAdministrationObjectLock.getDescription();
    }

}
