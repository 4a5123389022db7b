/*
 * Gives script code read-only access to a cluster manager. Every getter forwards to the
 * AdministrationClusterManager passed as thisObj; no setters are offered.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.clustermanager;

import com.e1c.g5rt.appliedobjects.v8admin.runtime.clustermanager.AdministrationClusterManager;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.clustermanager.IV8ClusterManagerBslInterface;

import java.util.UUID;

public final class V8ClusterManagerBslImpl implements IV8ClusterManagerBslInterface<AdministrationClusterManager> {

    /**
     * The script property reads the manager's isMainManager flag.
     */
    @Override
    public boolean getMainManager(AdministrationClusterManager thisObj) {
        return thisObj.isMainManager();
    }

    /**
     * The process id here is a String, while the connection adapter returns its process id as a
     * UUID.
     */
    @Override
    public String getProcessId(AdministrationClusterManager thisObj) {
        return thisObj.getProcessID();
    }

    @Override
    public UUID getClusterManagerId(AdministrationClusterManager thisObj) {
        return thisObj.getClusterManagerID();
    }

    /**
     * The script-facing computer name maps to the manager's host name.
     */
    @Override
    public String getComputerName(AdministrationClusterManager thisObj) {
        return thisObj.getHostName();
    }

    @Override
    public String getDescription(AdministrationClusterManager thisObj) {
        return thisObj.getDescription();
    }

    @Override
    public int getPort(AdministrationClusterManager thisObj) {
        return thisObj.getPort();
    }

}
