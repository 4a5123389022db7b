/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin;

import java.util.UUID;

/**
 * Settings of a cluster; the id is given by the agent when the cluster is registered.
 */
public interface IClusterInfo {

    UUID getClusterId();

    String getName();

    void setName(String name);

    String getHostName();

    void setHostName(String hostName);

    int getMainPort();

    void setMainPort(int mainPort);

    int getExpirationTimeout();

    void setExpirationTimeout(int expirationTimeout);

    int getSessionFaultToleranceLevel();

    void setSessionFaultToleranceLevel(int level);

    int getLifeTimeLimit();

    void setLifeTimeLimit(int lifeTimeLimit);

    int getLoadBalancingMode();

    void setLoadBalancingMode(int mode);

    int getSecurityLevel();

    void setSecurityLevel(int securityLevel);

    boolean isClusterRecyclingKillProblemProcesses();

    void setClusterRecyclingKillProblemProcesses(boolean kill);

    boolean isClusterRecyclingKillByMemoryWithDump();

    void setClusterRecyclingKillByMemoryWithDump(boolean withDump);
}
