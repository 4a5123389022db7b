/*
 * Creates and drives an AdministrationServer for scripts. The constructor builds and connects a
 * server, and the other methods forward authentication, listing, lookup and creation of
 * administrators and clusters to the server passed in. The constructed server is registered with
 * the calling process, and the class itself has no fields.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.server;

import com.e1c.g5rt.appliedobjects.v8admin.runtime.IV8AdminExecutorServiceProvider;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.administrator.AdministrationAdministrator;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.cluster.AdministrationCluster;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.server.AdministrationServer;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.server.IV8ServerAdministrationServerBslInterface;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.UUID;

import org.threeten.bp.Duration;

public final class V8ServerAdministrationServerBslImpl
    implements IV8ServerAdministrationServerBslInterface<AdministrationServer, AdministrationAdministrator, AdministrationCluster> {

    @Override
    public AdministrationServer constructor(String agentAddress, int agentPort, Duration connectionTimeout, IBslProcess bslProcess) {
        // The server is built on the executor service supplied by the process's
        // IV8AdminExecutorServiceProvider, together with the caller's connection timeout.
        IV8AdminExecutorServiceProvider executorServiceProvider = bslProcess.getService(IV8AdminExecutorServiceProvider.class);
        AdministrationServer administrationServer = new AdministrationServer(executorServiceProvider.getExecutorService(), connectionTimeout);
        // Connect runs before registration, so if it throws, the server is neither registered with
        // the process nor returned.
        administrationServer.connect(agentAddress, agentPort);
        bslProcess.registerResource(administrationServer);
        return administrationServer;
    }

    /**
     * Authentication is a separate call from construction, since the constructor only connects.
     */
    @Override
    public void authenticate(AdministrationServer tAdministrationServer, String userName, String password) {
        tAdministrationServer.authenticate(userName, password);
    }

    @Override
    public IG5ReadableArray<AdministrationAdministrator> getAdministrators(AdministrationServer tAdministrationServer) {
        return tAdministrationServer.getAdministrators();
    }

    @Override
    public IG5ReadableArray<AdministrationCluster> getClusters(AdministrationServer tAdministrationServer) {
        return tAdministrationServer.getClusters();
    }

    @Override
    public AdministrationCluster getCluster(AdministrationServer tAdministrationServer, UUID clusterUUID) {
        return tAdministrationServer.getCluster(clusterUUID);
    }

    @Override
    public AdministrationAdministrator createAdministrator(AdministrationServer tAdministrationServer) {
        return tAdministrationServer.createAdministrator();
    }

    @Override
    public AdministrationCluster createCluster(AdministrationServer tAdministrationServer) {
        return tAdministrationServer.createCluster();
    }
}
