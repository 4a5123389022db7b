/*
 * Declares the Java side of the server administration object. The constructor builds a server
 * handle from an agent address, a port, a connection timeout and the calling process. Every other
 * method takes that handle as self, so one implementation serves all handles.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.server;

import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.UUID;

import org.threeten.bp.Duration;

public interface IV8ServerAdministrationServerBslInterface<TAdministrationServer, TAdministrationAdministrator,
	TAdministrationCluster>
{

	TAdministrationServer constructor(String p_AgentAddress, int p_Port, Duration p_ConnectionTimeout,
		IBslProcess bslProcess);

	void authenticate(TAdministrationServer self, String p_UserName, String p_Password);

	IG5ReadableArray<TAdministrationAdministrator> getAdministrators(TAdministrationServer self);

	IG5ReadableArray<TAdministrationCluster> getClusters(TAdministrationServer self);

	TAdministrationCluster getCluster(TAdministrationServer self, UUID p_Id);

	TAdministrationAdministrator createAdministrator(TAdministrationServer self);

	TAdministrationCluster createCluster(TAdministrationServer self);
}
