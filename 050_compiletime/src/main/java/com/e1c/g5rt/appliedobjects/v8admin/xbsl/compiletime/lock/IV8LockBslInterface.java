/*
 * Declares the five read accessors for an administration lock that the runtime dispatcher calls,
 * each taking the lock object as thisRef.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.lock;

import java.util.UUID;

import org.threeten.bp.Instant;

public interface IV8LockBslInterface<TAdministrationObjectLock>
{
    Instant getLockBeginTime(TAdministrationObjectLock thisRef);
    UUID getObjectId(TAdministrationObjectLock thisRef);
    UUID getSessionId(TAdministrationObjectLock thisRef);
    UUID getConnectionId(TAdministrationObjectLock thisRef);
    String getDescription(TAdministrationObjectLock thisRef);
}
