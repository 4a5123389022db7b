/*
 * Read-only accessors a cluster-manager implementation must supply. Each one takes the manager
 * object of the generic type and returns a single attribute, and Port is returned as a primitive
 * int.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.clustermanager;

import java.util.UUID;

public interface IV8ClusterManagerBslInterface<TAdministrationClusterManager>
{
	boolean getMainManager(TAdministrationClusterManager clusterManager);

	String getProcessId(TAdministrationClusterManager clusterManager);

	UUID getClusterManagerId(TAdministrationClusterManager clusterManager);

	String getComputerName(TAdministrationClusterManager clusterManager);

	String getDescription(TAdministrationClusterManager clusterManager);

	int getPort(TAdministrationClusterManager clusterManager);
}
