/*
 * Exposes the properties and operations of a server cluster to script code by forwarding each call
 * to the AdministrationCluster passed in as thisObj. Most methods pass values straight through.
 * Some rename the target member, as computer name to host name, port to main port and infobases to
 * InfoBases. The two time settings convert between script Durations and the whole-second ints the
 * cluster stores. Collection getters, UUID lookups, creation and deletion all delegate unchanged,
 * so their results and failures come from the cluster object. The class keeps no state between
 * calls.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.cluster;

import com.e1c.g5rt.appliedobjects.v8admin.common.connection.V8ConnectionSecurityLevelG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseDeletionModeG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.common.lock.V8ProcessChoicePriorityG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.administrator.AdministrationAdministrator;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.cluster.AdministrationCluster;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.clustermanager.AdministrationClusterManager;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.connection.AdministrationConnection;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.infobase.AdministrationInfoBase;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.infobase.AdministrationInfoBaseDescription;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.lock.AdministrationObjectLock;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.session.AdministrationSession;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.workprocess.AdministrationWorkProcess;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.workserver.AdministrationWorkServer;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.cluster.IV8ClusterBslInterface;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;

import java.util.UUID;

import org.threeten.bp.Duration;

/**
 * Has no fields, so one instance can serve calls for any number of cluster objects; every method
 * works only on the thisObj argument it receives.
 */
public final class V8ClusterBslImpl implements IV8ClusterBslInterface<
        AdministrationCluster, AdministrationAdministrator, AdministrationObjectLock, AdministrationInfoBase,
        AdministrationInfoBaseDescription, AdministrationClusterManager, AdministrationWorkProcess,
        AdministrationWorkServer, AdministrationSession, AdministrationConnection > {

    /**
     * The cluster stores this time as whole seconds in an int, so the result never carries a
     * fractional part; a stored 45 comes back as a 45-second Duration.
     */
    @Override
    public Duration getForceTerminationTime(AdministrationCluster thisObj) {
        return Duration.ofSeconds(thisObj.getForceTerminationTime());
    }

    /**
     * getSeconds drops any sub-second part before the narrowing cast, so 90.7 seconds is stored as
     * 90 and reads back as 1 minute 30 seconds. Only durations whose seconds fit in an int
     * round-trip unchanged. A null duration throws NullPointerException before the cluster is
     * touched.
     */
    @Override
    public void setForceTerminationTime(AdministrationCluster thisObj, Duration forceTerminationTime) {
        thisObj.setForceTerminationTime((int)forceTerminationTime.getSeconds());
    }

    @Override
    public boolean getTerminateProblemProcess(AdministrationCluster thisObj) {
        return thisObj.getTerminateProblemProcess();
    }

    @Override
    public void setTerminateProblemProcess(AdministrationCluster thisObj, boolean terminateProblemProcess) {
        thisObj.setTerminateProblemProcess(terminateProblemProcess);
    }

    @Override
    public UUID getClusterId(AdministrationCluster thisObj) {
        return thisObj.getClusterID();
    }

    @Override
    public String getName(AdministrationCluster thisObj) {
        return thisObj.getName();
    }

    @Override
    public void setName(AdministrationCluster thisObj, String name) {
        thisObj.setName(name);
    }

    /**
     * The script-facing computer name is the cluster's host name; the setter below writes the same
     * field.
     */
    @Override
    public String getComputerName(AdministrationCluster thisObj) {
        return thisObj.getHostName();
    }

    @Override
    public void setComputerName(AdministrationCluster thisObj, String hostName) {
        thisObj.setHostName(hostName);
    }

    /**
     * Applies the same whole-seconds conversion as the force termination time; a stored 3600 is
     * returned as a one-hour Duration.
     */
    @Override
    public Duration getProcessRestartPeriod(AdministrationCluster thisObj) {
        return Duration.ofSeconds (thisObj.getProcessRestartPeriod());
    }

    /**
     * Truncates to whole seconds and narrows to int in the same way as setForceTerminationTime, so
     * both time settings round-trip identically.
     */
    @Override
    public void setProcessRestartPeriod(AdministrationCluster thisObj, Duration processRestartPeriod) {
        thisObj.setProcessRestartPeriod((int)processRestartPeriod.getSeconds());
    }

    /**
     * The script-facing port is the cluster's main port, and setPort writes the same value back.
     */
    @Override
    public int getPort(AdministrationCluster thisObj) {
        return thisObj.getMainPort();
    }

    @Override
    public void setPort(AdministrationCluster thisObj, int value) {
        thisObj.setMainPort(value);
    }

    @Override
    public V8ProcessChoicePriorityG5Enum getLoadBalancingMode(AdministrationCluster thisObj) {
        return thisObj.getLoadBalancingMode();
    }

    @Override
    public void setLoadBalancingMode(AdministrationCluster thisObj, V8ProcessChoicePriorityG5Enum loadBalancingMode) {
        thisObj.setLoadBalancingMode(loadBalancingMode);
    }

    @Override
    public V8ConnectionSecurityLevelG5Enum getConnectionSecurityLevel(AdministrationCluster thisObj) {
        return thisObj.getConnectionSecurityLevel();
    }

    @Override
    public void setConnectionSecurityLevel(AdministrationCluster thisObj, V8ConnectionSecurityLevelG5Enum connectionSecurityLevel) {
        thisObj.setConnectionSecurityLevel(connectionSecurityLevel);
    }

    @Override
    public boolean getWriteDumpWhileTerminatingByMemory(AdministrationCluster thisObj) {
        return thisObj.getWriteDumpWhileTerminatingByMemory();
    }

    @Override
    public void setWriteDumpWhileTerminatingByMemory(AdministrationCluster thisObj, boolean value) {
        thisObj.setWriteDumpWhileTerminatingByMemory(value);
    }

    /**
     * Hands the credentials straight to the cluster object; nothing is checked, stored or retried
     * at this level.
     */
    @Override
    public void authenticate(AdministrationCluster thisObj, String userName, String password) {
        thisObj.authenticate(userName, password);
    }

    /**
     * The UUID returned is whatever the cluster's own write produces; this method adds no handling
     * of its own.
     */
    @Override
    public UUID write(AdministrationCluster thisObj) {
        return thisObj.write();
    }

    @Override
    public void delete(AdministrationCluster thisObj) {
        thisObj.delete();
    }

    /**
     * Returns the cluster's read-only array as it is, with no filtering or sorting here; the other
     * collection getters below behave the same way.
     */
    @Override
    public IG5ReadableArray<AdministrationAdministrator> getClusterAdministrators(
            AdministrationCluster thisObj) {
        return thisObj.getClusterAdministrators();
    }

    @Override
    public IG5ReadableArray<AdministrationObjectLock> getObjectLocks(AdministrationCluster thisObj) {
        return thisObj.getObjectLocks();
    }

    @Override
    public IG5ReadableArray<AdministrationInfoBaseDescription> getInfobases(AdministrationCluster thisObj) {
        return thisObj.getInfoBases();
    }

    /**
     * Looks up by UUID through the cluster. Whatever it yields for an id it does not know is
     * passed back unchanged, and the same holds for the other single-object lookups.
     */
    @Override
    public AdministrationInfoBaseDescription getInfobase(AdministrationCluster thisObj,
            UUID infobaseUUID) {
        return thisObj.getInfoBase(infobaseUUID);
    }

    @Override
    public IG5ReadableArray<AdministrationClusterManager> getClusterManagers(AdministrationCluster thisObj) {
        return thisObj.getClusterManagers();
    }

    @Override
    public AdministrationClusterManager getClusterManager(AdministrationCluster thisObj, UUID clusterManagerUUID) {
        return thisObj.getClusterManager(clusterManagerUUID);
    }


    @Override
    public IG5ReadableArray<AdministrationWorkProcess> getWorkProcesses(AdministrationCluster thisObj) {
        return thisObj.getWorkProcesses();
    }

    @Override
    public AdministrationWorkProcess getWorkProcess(AdministrationCluster thisObj, UUID workProcessUUID) {
        return thisObj.getWorkProcess(workProcessUUID);
    }

    @Override
    public IG5ReadableArray<AdministrationWorkServer> getWorkServers(AdministrationCluster thisObj) {
        return thisObj.getWorkServers();
    }

    @Override
    public AdministrationWorkServer getWorkServer(AdministrationCluster thisObj, UUID workServerUUID) {
        return thisObj.getWorkServer(workServerUUID);
    }

    @Override
    public IG5ReadableArray<AdministrationSession> getSessions(AdministrationCluster thisObj) {
        return thisObj.getSessions();
    }

    @Override
    public AdministrationSession getSession(AdministrationCluster thisObj, UUID sessionUUID) {
        return thisObj.getSession(sessionUUID);
    }

    @Override
    public IG5ReadableArray<AdministrationConnection> getConnections(AdministrationCluster thisObj) {
        return thisObj.getConnections();
    }

    @Override
    public AdministrationConnection getConnection(AdministrationCluster thisObj, UUID connectionID) {
        return thisObj.getConnection(connectionID);
    }

    /**
     * Creation is delegated to the cluster, so the returned object and any setup it needs before
     * use are defined by AdministrationCluster.
     */
    @Override
    public AdministrationAdministrator createClusterAdministrator(AdministrationCluster thisObj) {
        return thisObj.createClusterAdministrator();
    }

    @Override
    public AdministrationInfoBase createInfobase(AdministrationCluster thisObj) {
        return thisObj.createInfoBase();
    }

    /**
     * Passes the id and the deletion mode together in one call, so the mode chosen by the script
     * reaches the cluster's deletion unchanged.
     */
    @Override
    public void deleteInfobase(AdministrationCluster thisObj, UUID id, V8InfobaseDeletionModeG5Enum deletionMode) {
        thisObj.deleteInfoBase(id, deletionMode);
    }

    /**
     * Like the other create methods, this returns the object built by the cluster without further
     * setup.
     */
    @Override
    public AdministrationWorkServer createWorkServer(AdministrationCluster thisObj) {
        return thisObj.createWorkServer();
    }

}
