/*
 * Declares the operations a cluster object offers to BSL code, each taking the cluster instance as
 * an explicit self argument instead of being an instance method on it. Type parameters stand in
 * for the concrete classes of the cluster and its related administration objects, so
 * implementations can choose their own representations. The members are property getter and setter
 * pairs, authenticate, write and delete, list getters that return read-only arrays, lookups of
 * single related objects by UUID, and factory methods for new administrators, infobases and work
 * servers.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.cluster;

import com.e1c.g5rt.appliedobjects.v8admin.common.connection.V8ConnectionSecurityLevelG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseDeletionModeG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.common.lock.V8ProcessChoicePriorityG5Enum;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;

import java.util.UUID;

import org.threeten.bp.Duration;

/**
 * The first parameter is the cluster type passed as self to every method; the others are the
 * result types of the list, lookup and create methods.
 */
public interface IV8ClusterBslInterface<
		TAdministrationCluster,
		TAdministrationAdministrator,
		TAdministrationObjectLocks,
		TAdministrationInfoBase,
		TAdministrationInfoBaseDescription,
		TAdministrationClusterManager,
		TAdministrationWorkProcess,
		TAdministrationWorkServer,
		TAdministrationSession,
		TAdministrationConnection>
{

	/**
	 * Durations use the ThreeTen backport type, not java.time.Duration, so callers must convert
	 * between the two.
	 */
	Duration getForceTerminationTime(TAdministrationCluster self);

	void setForceTerminationTime(TAdministrationCluster self, Duration forceTerminationTime);

	boolean getTerminateProblemProcess(TAdministrationCluster self);

	void setTerminateProblemProcess(TAdministrationCluster self, boolean terminateProblemProcess);

	/**
	 * Unlike most properties here, the cluster id has only a getter, so this interface gives no
	 * way to change it.
	 */
	UUID getClusterId(TAdministrationCluster self);

	String getName(TAdministrationCluster self);

	void setName(TAdministrationCluster self, String name);

	String getComputerName(TAdministrationCluster self);

	void setComputerName(TAdministrationCluster self, String computerName);

	Duration getProcessRestartPeriod(TAdministrationCluster self);

	void setProcessRestartPeriod(TAdministrationCluster self, Duration processRestartPeriod);

	int getPort(TAdministrationCluster self);

	void setPort(TAdministrationCluster self, int port);

	V8ProcessChoicePriorityG5Enum getLoadBalancingMode(TAdministrationCluster self);

	void setLoadBalancingMode(TAdministrationCluster self, V8ProcessChoicePriorityG5Enum loadBalancingMode);

	V8ConnectionSecurityLevelG5Enum getConnectionSecurityLevel(TAdministrationCluster self);

	void setConnectionSecurityLevel(TAdministrationCluster self,
			V8ConnectionSecurityLevelG5Enum connectionSecurityLevel);

	boolean getWriteDumpWhileTerminatingByMemory(TAdministrationCluster self);

	void setWriteDumpWhileTerminatingByMemory(TAdministrationCluster self, boolean writeDumpWhileTerminatingByMemory);

	void authenticate(TAdministrationCluster self, String login, String password);

	/**
	 * Unlike the setters, write returns a value, a UUID.
	 */
	UUID write(TAdministrationCluster self);

	void delete(TAdministrationCluster self);

	IG5ReadableArray<TAdministrationAdministrator> getClusterAdministrators(TAdministrationCluster self);

	IG5ReadableArray<TAdministrationObjectLocks> getObjectLocks(TAdministrationCluster self);

	/**
	 * Listing and lookup by id yield the description type, while createInfobase returns the
	 * separate full infobase type.
	 */
	IG5ReadableArray<TAdministrationInfoBaseDescription> getInfobases(TAdministrationCluster self);

	TAdministrationInfoBaseDescription getInfobase(TAdministrationCluster self, UUID infoBaseId);

	IG5ReadableArray<TAdministrationClusterManager> getClusterManagers(TAdministrationCluster self);

	TAdministrationClusterManager getClusterManager(TAdministrationCluster self, UUID clusterManagerId);

	IG5ReadableArray<TAdministrationWorkProcess> getWorkProcesses(TAdministrationCluster self);

	TAdministrationWorkProcess getWorkProcess(TAdministrationCluster self, UUID workProcessId);

	IG5ReadableArray<TAdministrationWorkServer> getWorkServers(TAdministrationCluster self);

	TAdministrationWorkServer getWorkServer(TAdministrationCluster self, UUID workServerId);

	IG5ReadableArray<TAdministrationSession> getSessions(TAdministrationCluster self);

	TAdministrationSession getSession(TAdministrationCluster self, UUID sessionId);

	IG5ReadableArray<TAdministrationConnection> getConnections(TAdministrationCluster self);

	TAdministrationConnection getConnection(TAdministrationCluster self, UUID connectionId);

	TAdministrationAdministrator createClusterAdministrator(TAdministrationCluster self);

	TAdministrationInfoBase createInfobase(TAdministrationCluster self);

	/**
	 * Deletion takes the infobase's UUID and a deletion mode instead of an infobase object, so it
	 * does not need a loaded instance.
	 */
	void deleteInfobase(TAdministrationCluster self, UUID infoBaseId, V8InfobaseDeletionModeG5Enum deletionMode);

	TAdministrationWorkServer createWorkServer(TAdministrationCluster self);

}
