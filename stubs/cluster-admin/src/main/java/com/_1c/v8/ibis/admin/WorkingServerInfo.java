/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A plain working server settings record; a new one has no id until the agent registers it.
 */
public class WorkingServerInfo implements IWorkingServerInfo {

    private UUID workingServerId;
    private String name = "";
    private String hostName = "";
    private int mainPort;
    /**
     * Set by the agent from the main port of the cluster the server is registered in.
     */
    int clusterMainPort;
    private List<IPortRangeInfo> portRanges;
    private long safeCallMemoryLimit;
    private long workingProcessMemoryLimit;
    private int infoBasesPerWorkingProcessLimit;
    private int connectionsPerWorkingProcessLimit;
    private boolean dedicatedManagers;
    private boolean mainServer;
    private long temporaryAllowedProcessesTotalMemory;
    private long criticalProcessesTotalMemory;
    private long temporaryAllowedProcessesTotalMemoryTimeLimit;

    /**
     * The agent keeps its own copy, so later edits reach it only through a new write.
     */
    static WorkingServerInfo copyOf(final IWorkingServerInfo source, final UUID workingServerId) {
        final WorkingServerInfo copy = new WorkingServerInfo();
        copy.workingServerId = workingServerId;
        copy.name = source.getName();
        copy.hostName = source.getHostName();
        copy.mainPort = source.getMainPort();
        copy.clusterMainPort = source.getClusterMainPort();
        copy.portRanges = source.getPortRanges() == null ? null : new ArrayList<>(source.getPortRanges());
        copy.safeCallMemoryLimit = source.getSafeCallMemoryLimit();
        copy.workingProcessMemoryLimit = source.getWorkingProcessMemoryLimit();
        copy.infoBasesPerWorkingProcessLimit = source.getInfoBasesPerWorkingProcessLimit();
        copy.connectionsPerWorkingProcessLimit = source.getConnectionsPerWorkingProcessLimit();
        copy.dedicatedManagers = source.isDedicatedManagers();
        copy.mainServer = source.isMainServer();
        copy.temporaryAllowedProcessesTotalMemory = source.getTemporaryAllowedProcessesTotalMemory();
        copy.criticalProcessesTotalMemory = source.getCriticalProcessesTotalMemory();
        copy.temporaryAllowedProcessesTotalMemoryTimeLimit = source.getTemporaryAllowedProcessesTotalMemoryTimeLimit();
        return copy;
    }

    @Override
    public UUID getWorkingServerId() {
        return workingServerId;
    }

    @Override
    public String getName() {
        return name;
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
    public int getClusterMainPort() {
        return clusterMainPort;
    }

    @Override
    public List<IPortRangeInfo> getPortRanges() {
        return portRanges;
    }

    @Override
    public void setPortRanges(final List<IPortRangeInfo> portRanges) {
        this.portRanges = portRanges;
    }

    @Override
    public long getSafeCallMemoryLimit() {
        return safeCallMemoryLimit;
    }

    @Override
    public void setSafeCallMemoryLimit(final long safeCallMemoryLimit) {
        this.safeCallMemoryLimit = safeCallMemoryLimit;
    }

    @Override
    public long getWorkingProcessMemoryLimit() {
        return workingProcessMemoryLimit;
    }

    @Override
    public void setWorkingProcessMemoryLimit(final long workingProcessMemoryLimit) {
        this.workingProcessMemoryLimit = workingProcessMemoryLimit;
    }

    @Override
    public int getInfoBasesPerWorkingProcessLimit() {
        return infoBasesPerWorkingProcessLimit;
    }

    @Override
    public void setInfoBasesPerWorkingProcessLimit(final int infoBasesPerWorkingProcessLimit) {
        this.infoBasesPerWorkingProcessLimit = infoBasesPerWorkingProcessLimit;
    }

    @Override
    public int getConnectionsPerWorkingProcessLimit() {
        return connectionsPerWorkingProcessLimit;
    }

    @Override
    public void setConnectionsPerWorkingProcessLimit(final int connectionsPerWorkingProcessLimit) {
        this.connectionsPerWorkingProcessLimit = connectionsPerWorkingProcessLimit;
    }

    @Override
    public boolean isDedicatedManagers() {
        return dedicatedManagers;
    }

    @Override
    public void setDedicatedManagers(final boolean dedicatedManagers) {
        this.dedicatedManagers = dedicatedManagers;
    }

    @Override
    public boolean isMainServer() {
        return mainServer;
    }

    @Override
    public void setMainServer(final boolean mainServer) {
        this.mainServer = mainServer;
    }

    @Override
    public long getTemporaryAllowedProcessesTotalMemory() {
        return temporaryAllowedProcessesTotalMemory;
    }

    @Override
    public void setTemporaryAllowedProcessesTotalMemory(final long temporaryAllowedProcessesTotalMemory) {
        this.temporaryAllowedProcessesTotalMemory = temporaryAllowedProcessesTotalMemory;
    }

    @Override
    public long getCriticalProcessesTotalMemory() {
        return criticalProcessesTotalMemory;
    }

    @Override
    public void setCriticalProcessesTotalMemory(final long criticalProcessesTotalMemory) {
        this.criticalProcessesTotalMemory = criticalProcessesTotalMemory;
    }

    @Override
    public long getTemporaryAllowedProcessesTotalMemoryTimeLimit() {
        return temporaryAllowedProcessesTotalMemoryTimeLimit;
    }

    @Override
    public void setTemporaryAllowedProcessesTotalMemoryTimeLimit(final long temporaryAllowedProcessesTotalMemoryTimeLimit) {
        this.temporaryAllowedProcessesTotalMemoryTimeLimit = temporaryAllowedProcessesTotalMemoryTimeLimit;
    }
}
