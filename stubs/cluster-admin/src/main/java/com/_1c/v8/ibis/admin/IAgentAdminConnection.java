/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin;

import java.util.List;
import java.util.UUID;

/**
 * A connection to a cluster agent. Every call throws {@link AgentAdminException} when the agent
 * refuses it, and {@link AgentAdminConnectionException} once the connector is shut down.
 */
public interface IAgentAdminConnection {

    void authenticateAgent(String userName, String password);

    List<IRegUserInfo> getAgentAdmins();

    void regAgentAdmin(IRegUserInfo admin);

    void unregAgentAdmin(String name);

    List<IClusterInfo> getClusters();

    IClusterInfo getClusterInfo(UUID clusterId);

    /**
     * Registers a new cluster (no id yet) or writes the settings of a registered one.
     *
     * @return the id of the cluster
     */
    UUID regCluster(IClusterInfo cluster);

    void unregCluster(UUID clusterId);

    void authenticate(UUID clusterId, String userName, String password);

    void addAuthentication(UUID clusterId, String userName, String password);

    List<IRegUserInfo> getClusterAdmins(UUID clusterId);

    void regClusterAdmin(UUID clusterId, IRegUserInfo admin);

    void unregClusterAdmin(UUID clusterId, String name);

    List<IClusterManagerInfo> getClusterManagers(UUID clusterId);

    IClusterManagerInfo getClusterManagerInfo(UUID clusterId, UUID clusterManagerId);

    List<IWorkingServerInfo> getWorkingServers(UUID clusterId);

    IWorkingServerInfo getWorkingServerInfo(UUID clusterId, UUID workingServerId);

    /**
     * Registers a new working server (no id yet) or writes the settings of a registered one.
     *
     * @return the id of the working server
     */
    UUID regWorkingServer(UUID clusterId, IWorkingServerInfo server);

    void unregWorkingServer(UUID clusterId, UUID workingServerId);

    List<IWorkingProcessInfo> getWorkingProcesses(UUID clusterId);

    IWorkingProcessInfo getWorkingProcessInfo(UUID clusterId, UUID workingProcessId);

    List<IInfoBaseInfoShort> getInfoBasesShort(UUID clusterId);

    IInfoBaseInfoShort getInfoBaseShortInfo(UUID clusterId, UUID infoBaseId);

    IInfoBaseInfo getInfoBaseInfo(UUID clusterId, UUID infoBaseId);

    /**
     * @param createDb
     *            1 to create the database of the infobase too, 0 not to
     * @return the id of the new infobase
     */
    UUID createInfoBase(UUID clusterId, IInfoBaseInfo infoBase, int createDb);

    void updateInfoBase(UUID clusterId, IInfoBaseInfo infoBase);

    /**
     * @param mode
     *            0 leaves the database alone, 1 clears it, 2 deletes it
     */
    void dropInfoBase(UUID clusterId, UUID infoBaseId, int mode);

    List<ISessionInfo> getSessions(UUID clusterId);

    ISessionInfo getSessionInfo(UUID clusterId, UUID sid);

    List<ISessionInfo> getInfoBaseSessions(UUID clusterId, UUID infoBaseId);

    void terminateSession(UUID clusterId, UUID sid);

    void terminateSession(UUID clusterId, UUID sid, String message);

    void interruptCurrentServerCall(UUID clusterId, UUID sid, String message);

    List<IInfoBaseConnectionShort> getConnectionsShort(UUID clusterId);

    IInfoBaseConnectionShort getConnectionInfoShort(UUID clusterId, UUID connectionId);

    List<IInfoBaseConnectionShort> getInfoBaseConnectionsShort(UUID clusterId, UUID infoBaseId);

    void disconnect(UUID clusterId, UUID workingProcessId, UUID connectionId);

    List<IObjectLockInfo> getLocks(UUID clusterId);
}
