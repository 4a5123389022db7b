/*
 * Gives script code connect, disconnect and authenticate on a collaboration-system object, on top
 * of the shared behaviour of CollaborationSystemBslImpl. Each connect variant resolves the
 * address, defaulting an omitted one, and registers the object with the process so its closer can
 * release it; disconnect removes that registration. Timeouts reach the runtime object as whole
 * seconds.
 */
package com.e1c.g5rt.executor.objects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ecs.runtime.Ecs;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsAppKeys;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsAppParams;
import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsAttachment;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime.CollaborationSystemBslImpl;
import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.SecureConnectionParams;
import com.e1c.g5rt.executor.objects.ecs.xbsl.compiletime.ICollaborationSystemExecutorBslInterface;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.Skipped;

import java.util.UUID;

import org.threeten.bp.Duration;

public final class CollaborationSystemExecutorBslImpl extends CollaborationSystemBslImpl implements
    ICollaborationSystemExecutorBslInterface<Ecs, EcsAppParams, EcsAppKeys, EcsAttachment>
{

    public CollaborationSystemExecutorBslImpl()
    {
        super();
    }

    @Override
    public void connect(Ecs thisRef, Object uri, String keyStoreFilePath, String keyStorePasswd, String keyPasswd,
            Duration timeout, IBslProcess bslProcess)
    {
        // The permission provider is fetched even when no key store path is given, though it is
        // used only when one is.
        IFileSystemPermissionProvider policyProvider =
            bslProcess.getService(IFileSystemPermissionProvider.class);

        String baseDirPath = keyStoreFilePath;
        // A null or blank path skips resolution and the read check and is passed on unchanged;
        // otherwise a relative path such as a bare file name is resolved first, so the permission
        // check and the connection both see the same resolved path.
        if (!G5Strings.isNullOrBlank(keyStoreFilePath))
        {
            baseDirPath = G5File.resolveRelativePath(baseDirPath);
            policyProvider.checkFileSystemRead(baseDirPath);
        }

        String addressLocal = (uri == Skipped.INSTANCE) ? "wss://1cdialog.com:443" : (String)uri;
        // Registration happens only after the permission check has returned.
        bslProcess.registerResourceSilent(thisRef, thisRef.createCloser());
        // This overload passes true for the boolean flag, while connectWithoutCertificateCheck
        // passes false with empty key store values.
        thisRef.connect(addressLocal, true, baseDirPath, keyStorePasswd, keyPasswd, timeout.getSeconds());
    }

    @Override
    public void connect(Ecs thisRef, Object uri, Object connectionParameters, Duration timeout, IBslProcess bslProcess)
    {
        bslProcess.registerResourceSilent(thisRef, thisRef.createCloser());
        String addressLocal = (uri == Skipped.INSTANCE) ? "wss://1cdialog.com:443" : (String)uri;
        // The parameters are turned into SSL context parameters, which selects the runtime's other
        // connect overload.
        SecureConnectionParams secureConnectionParams = (SecureConnectionParams)connectionParameters;
        thisRef.connect(addressLocal, secureConnectionParams.toSslContextParameters(), timeout.getSeconds());
    }

    @Override
    public void connectWithoutCertificateCheck(Ecs thisRef, Object uri, Duration timeout, IBslProcess bslProcess)
    {
        bslProcess.registerResourceSilent(thisRef, thisRef.createCloser());
        String addressLocal = (uri == Skipped.INSTANCE) ? "wss://1cdialog.com:443" : (String)uri;
        thisRef.connect(addressLocal, false, "", "", "", timeout.getSeconds());
    }

    @Override
    public void disconnect(Ecs thisRef, IBslProcess bslProcess)
    {
        try
        {
            // The finally block unregisters the object even when disconnect throws, so the process
            // does not keep a closer for a dropped connection.
            thisRef.disconnect();
        }
        finally
        {
            bslProcess.unregisterResource(thisRef);
        }
    }

    @Override
    public UUID authenticate(Ecs thisRef, EcsAppKeys cKeys, UUID account, String applicationName,
            String applicationInformation, EcsAppParams appData, boolean isPrivileged, Duration timeout)
    {
        // Unlike the connect variants, authenticate registers nothing and needs no process.
        return thisRef.authenticate(cKeys, account, applicationName, applicationInformation, appData, isPrivileged, timeout.getSeconds());
    }
}
