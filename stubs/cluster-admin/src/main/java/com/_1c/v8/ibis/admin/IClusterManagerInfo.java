/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin;

import java.util.UUID;

/**
 * A cluster manager process.
 */
public interface IClusterManagerInfo {

    UUID getClusterManagerId();

    /**
     * @return 1 for the main manager of the cluster
     */
    int getMainManager();

    String getPid();

    String getHostName();

    int getMainPort();

    String getDescr();
}
