/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin;

import java.util.UUID;

/**
 * A plain cluster settings record; a new one has no id until the agent registers it.
 */
public class ClusterInfo implements IClusterInfo {

    private UUID clusterId;
    private String name = "";
    private String hostName = "";
    private int mainPort;
    private int expirationTimeout;
    private int sessionFaultToleranceLevel;
    private int lifeTimeLimit;
    private int loadBalancingMode;
    private int securityLevel;
    private boolean clusterRecyclingKillProblemProcesses;
    private boolean clusterRecyclingKillByMemoryWithDump;

    /**
     * The agent keeps its own copy, so later edits reach it only through a new registration.
     */
    static ClusterInfo copyOf(final IClusterInfo cluster, final UUID clusterId) {
        final ClusterInfo copy = new ClusterInfo();
        copy.clusterId = clusterId;
        copy.name = cluster.getName();
        copy.hostName = cluster.getHostName();
        copy.mainPort = cluster.getMainPort();
        copy.expirationTimeout = cluster.getExpirationTimeout();
        copy.sessionFaultToleranceLevel = cluster.getSessionFaultToleranceLevel();
        copy.lifeTimeLimit = cluster.getLifeTimeLimit();
        copy.loadBalancingMode = cluster.getLoadBalancingMode();
        copy.securityLevel = cluster.getSecurityLevel();
        copy.clusterRecyclingKillProblemProcesses = cluster.isClusterRecyclingKillProblemProcesses();
        copy.clusterRecyclingKillByMemoryWithDump = cluster.isClusterRecyclingKillByMemoryWithDump();
        return copy;
    }

    @Override
    public UUID getClusterId() {
        return clusterId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public String getHostName() {
        return hostName;
    }

    @Override
    public void setHostName(final String hostName) {
        this.hostName = hostName;
    }

    @Override
    public int getMainPort() {
        return mainPort;
    }

    @Override
    public void setMainPort(final int mainPort) {
        this.mainPort = mainPort;
    }

    @Override
    public int getExpirationTimeout() {
        return expirationTimeout;
    }

    @Override
    public void setExpirationTimeout(final int expirationTimeout) {
        this.expirationTimeout = expirationTimeout;
    }

    @Override
    public int getSessionFaultToleranceLevel() {
        return sessionFaultToleranceLevel;
    }

    @Override
    public void setSessionFaultToleranceLevel(final int level) {
        this.sessionFaultToleranceLevel = level;
    }

    @Override
    public int getLifeTimeLimit() {
        return lifeTimeLimit;
    }

    @Override
    public void setLifeTimeLimit(final int lifeTimeLimit) {
        this.lifeTimeLimit = lifeTimeLimit;
    }

    @Override
    public int getLoadBalancingMode() {
        return loadBalancingMode;
    }

    @Override
    public void setLoadBalancingMode(final int mode) {
        this.loadBalancingMode = mode;
    }

    @Override
    public int getSecurityLevel() {
        return securityLevel;
    }

    @Override
    public void setSecurityLevel(final int securityLevel) {
        this.securityLevel = securityLevel;
    }

    @Override
    public boolean isClusterRecyclingKillProblemProcesses() {
        return clusterRecyclingKillProblemProcesses;
    }

    @Override
    public void setClusterRecyclingKillProblemProcesses(final boolean kill) {
        this.clusterRecyclingKillProblemProcesses = kill;
    }

    @Override
    public boolean isClusterRecyclingKillByMemoryWithDump() {
        return clusterRecyclingKillByMemoryWithDump;
    }

    @Override
    public void setClusterRecyclingKillByMemoryWithDump(final boolean withDump) {
        this.clusterRecyclingKillByMemoryWithDump = withDump;
    }
}
