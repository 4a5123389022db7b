/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin;

import java.util.Date;
import java.util.UUID;

/**
 * A lock held by a session or connection.
 */
public interface IObjectLockInfo {

    UUID getObject();

    UUID getSid();

    UUID getConnectionId();

    Date getLockedAt();

    String getLockDescr();
}
