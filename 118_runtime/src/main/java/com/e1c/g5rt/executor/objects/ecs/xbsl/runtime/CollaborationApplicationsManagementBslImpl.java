/*
 * Adapts script calls for managing collaboration applications to the EcsApplicationsManagement
 * service that the running process supplies. Both operations fill omitted optional arguments with
 * defaults, register the service as a closable resource of the process, and then delegate with the
 * timeout cut to whole seconds. The class holds no state, so the one shared INSTANCE serves every
 * process.
 */
package com.e1c.g5rt.executor.objects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsAppKeys;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsAppParams;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsApplicationsManagement;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ICollaborationApplicationsManagementBslInterface;
import com.e1c.g5rt.appliedobjects.security.runtime.SecureConnectionParams;
import com.e1c.g5rt.appliedobjects.security.runtime.SystemCertificateStore;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.Skipped;

import java.util.UUID;

import org.threeten.bp.Duration;

public final class CollaborationApplicationsManagementBslImpl
    implements ICollaborationApplicationsManagementBslInterface<EcsApplicationsManagement, EcsAppParams, EcsAppKeys>
{

    /**
     * Shared by the environment part when it builds the applications-management meta object.
     */
    public static final CollaborationApplicationsManagementBslImpl INSTANCE = new CollaborationApplicationsManagementBslImpl();

    @Override
    public EcsApplicationsManagement getInstance(IBslProcess bslProcess)
    {
        // The service is looked up per process rather than stored, so each script run works with
        // its own process's instance.
        return bslProcess.getService(EcsApplicationsManagement.class);
    }

    @Override
    public EcsAppParams createApplication(EcsApplicationsManagement thisRef, EcsAppKeys applicationKeys, UUID loginId,
            String loginName, String loginFullName, String activationCode, String subscriberEmail,
            String applicationName, Object address, Object connectionParameters, Duration timeout, IBslProcess bslProcess)
    {
        // Skipped.INSTANCE is matched by identity and stands for an omitted argument, which falls
        // back to the fixed default address; any other value must be a String, or the cast throws
        // ClassCastException.
        String addressLocal = (address == Skipped.INSTANCE) ? "wss://1cdialog.com:443" : (String)address;
        // An omitted parameter set becomes a new SecureConnectionParams over the system
        // certificate store; a supplied value must already be SecureConnectionParams.
        SecureConnectionParams connectionParametersLocal =
            (connectionParameters == Skipped.INSTANCE) ? new SecureConnectionParams(SystemCertificateStore.INSTANCE)
                    : (SecureConnectionParams)connectionParameters;
        // Registering before the call means the process holds the closer even if createApplication
        // then throws.
        bslProcess.registerResourceSilent(thisRef, thisRef.createCloser());
        // getSeconds keeps only whole seconds, so a 2500 ms timeout is passed as 2.
        return thisRef.createApplication(applicationKeys, loginId, loginName, loginFullName, activationCode,
                subscriberEmail, applicationName, addressLocal, connectionParametersLocal, timeout.getSeconds());
    }

    @Override
    public boolean requestActivationCode(EcsApplicationsManagement thisRef, String subscriberEmail, Object address,
            Object connectionParameters, Duration timeout, IBslProcess bslProcess)
    {
        String addressLocal = (address == Skipped.INSTANCE) ? "wss://1cdialog.com:443" : (String)address;
        SecureConnectionParams connectionParametersLocal =
            (connectionParameters == Skipped.INSTANCE) ? new SecureConnectionParams(SystemCertificateStore.INSTANCE)
                    : (SecureConnectionParams)connectionParameters;
        // Same registration order as in createApplication, so a failed request still leaves the
        // service closable by the process.
        bslProcess.registerResourceSilent(thisRef, thisRef.createCloser());
        return thisRef.requestActivationCode(addressLocal, connectionParametersLocal, subscriberEmail,
                timeout.getSeconds());
    }

}
