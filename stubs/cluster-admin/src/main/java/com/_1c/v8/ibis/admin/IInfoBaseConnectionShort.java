/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin;

import java.util.Date;
import java.util.UUID;

/**
 * A connection of a client to an infobase.
 */
public interface IInfoBaseConnectionShort {

    UUID getInfoBaseConnectionId();

    UUID getInfoBaseId();

    UUID getWorkingProcessId();

    int getConnId();

    int getSessionNumber();

    int getBlockedByLs();

    String getApplication();

    String getHost();

    Date getConnectedAt();
}
