/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin;

import java.util.List;
import java.util.UUID;

/**
 * Settings of a working server of a cluster; the id is given by the agent when the server is
 * registered.
 */
public interface IWorkingServerInfo {

    UUID getWorkingServerId();

    String getName();

    String getHostName();

    void setHostName(String hostName);

    int getMainPort();

    void setMainPort(int mainPort);

    int getClusterMainPort();

    List<IPortRangeInfo> getPortRanges();

    void setPortRanges(List<IPortRangeInfo> portRanges);

    long getSafeCallMemoryLimit();

    void setSafeCallMemoryLimit(long limit);

    long getWorkingProcessMemoryLimit();

    void setWorkingProcessMemoryLimit(long limit);

    int getInfoBasesPerWorkingProcessLimit();

    void setInfoBasesPerWorkingProcessLimit(int limit);

    int getConnectionsPerWorkingProcessLimit();

    void setConnectionsPerWorkingProcessLimit(int limit);

    boolean isDedicatedManagers();

    void setDedicatedManagers(boolean dedicatedManagers);

    boolean isMainServer();

    void setMainServer(boolean mainServer);

    long getTemporaryAllowedProcessesTotalMemory();

    void setTemporaryAllowedProcessesTotalMemory(long memory);

    long getCriticalProcessesTotalMemory();

    void setCriticalProcessesTotalMemory(long memory);

    long getTemporaryAllowedProcessesTotalMemoryTimeLimit();

    void setTemporaryAllowedProcessesTotalMemoryTimeLimit(long timeLimit);
}
