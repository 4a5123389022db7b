/*
 * Wraps an Ecs connection for application administration: creating an application and requesting
 * an activation code. Each operation opens its own connection to the given server, sends one
 * request and disconnects, so no connection stays open between calls. close and createCloser both
 * hand shutdown of the one shared Ecs to the caller or to the runtime.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationsManagementG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.SecureConnectionParams;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import java.util.UUID;

public class EcsApplicationsManagement implements IG5TypeHolder, AutoCloseable {
    private final Ecs ecs;

    public EcsApplicationsManagement(Ecs ecs) {
        this.ecs = ecs;
    }

    @Override
    @Nonnull
    public IG5Type getG5Type() {
        return CollaborationApplicationsManagementG5Type.INSTANCE;
    }

    public EcsAppParams createApplication(
        EcsAppKeys ecsAppKeys,
        UUID    ibLoginId,
        String  ibLoginName,
        String  ibLoginFullName,
        String  regCode,
        String  regEmail,
        String  applicationTitle,
        String  serverAddress,
        SecureConnectionParams connectionParams,
        long timeout)
    {
        // The SecureConnectionParams are turned into SSL context parameters for the connect call,
        // and the same timeout is used for connecting and for the request that follows.
        ecs.connect(serverAddress, connectionParams.toSslContextParameters(), timeout);
        EcsAppParams ecsAppParams = ecs.createApplication(ecsAppKeys, ibLoginId, ibLoginName, ibLoginFullName, regCode, regEmail, applicationTitle, timeout);
        ecs.disconnect();

        return ecsAppParams;
    }

    public boolean requestActivationCode(
        String  serverAddress,
        SecureConnectionParams connectionParams,
        String subscriberEmail,
        long timeout)
    {
        ecs.connect(serverAddress, connectionParams.toSslContextParameters(), timeout);
        // The boolean comes straight from Ecs.getActivationCode for the subscriber email and is
        // returned after disconnecting.
        boolean result = ecs.getActivationCode(subscriberEmail, timeout);
        ecs.disconnect();

        return result;
    }

    /**
     * Closes the wrapped Ecs, which ends its use for every later call on this object.
     */
    @Override
    public void close() {
        ecs.close();
    }

    /**
     * Gives the runtime a closer that owns the same Ecs instance, so closing through it has the
     * same effect as close().
     */
    public IG5Closeable.IG5Closer createCloser() {
        return new IG5Closeable.SimpleG5Closer(new AutoCloseable[]{ecs});
    }
}
