package com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime.api;

import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.ssh.common.SftpConnectionG5Type;
import com.e1c.g5rt.appliedobjects.ssh.common.SftpExceptionG5Type;
import com.e1c.g5rt.appliedobjects.ssh.common.SftpFileG5Type;
import com.e1c.g5rt.appliedobjects.ssh.common.SshCommandResultG5Type;
import com.e1c.g5rt.appliedobjects.ssh.common.SshConnectionG5Type;
import com.e1c.g5rt.appliedobjects.ssh.common.SshConnectionOptionsG5Type;
import com.e1c.g5rt.appliedobjects.ssh.common.SshConsoleG5Type;
import com.e1c.g5rt.appliedobjects.ssh.common.SshTypesProvider;
import com.e1c.g5rt.appliedobjects.ssh.runtime.SftpException;
import com.e1c.g5rt.appliedobjects.ssh.runtime.SftpFileSystemException;
import com.e1c.g5rt.appliedobjects.ssh.runtime.SshException;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime.SftpConnectionRtMetaObject;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime.SftpExceptionRtMetaObject;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime.SftpFileRtMetaObject;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime.SshCommandResultRtMetaObject;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime.SshConnectionOptionsRtMetaObject;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime.SshConnectionRtMetaObject;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime.SshConsoleRtMetaObject;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime.SftpConnectionBslImpl;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime.SftpExceptionBslImpl;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime.SftpFileBslImpl;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime.SftpFileSystemG5Exception;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime.SftpG5Exception;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime.SshCommandResultBslImpl;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime.SshConnectionBslImpl;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime.SshConnectionOptionsBslImpl;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime.SshConsoleBslImpl;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime.SshG5Exception;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.google.auto.service.AutoService;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Runtime environment part for the SSH and SFTP types: pairs each type with its runtime meta object
 * and turns SSH and SFTP failures into applied exceptions.
 */
@AutoService(IBslEnvironmentPart.class)
public final class SshBslEnvironmentPart implements IBslEnvironmentPart {

    /**
     * The map is immutable and every implementation is built once, when the class loads; the SFTP
     * exception entry reuses its shared instance.
     */
    private static final Map<G5TypeSpec, IMetaObject> ENV_PART = new ImmutableMap.Builder<G5TypeSpec, IMetaObject>()
            .put(SshConnectionG5Type.INSTANCE, new SshConnectionRtMetaObject(new SshConnectionBslImpl()))
            .put(SshConnectionOptionsG5Type.INSTANCE, new SshConnectionOptionsRtMetaObject(new SshConnectionOptionsBslImpl()))
            .put(SshCommandResultG5Type.INSTANCE, new SshCommandResultRtMetaObject(new SshCommandResultBslImpl()))
            .put(SshConsoleG5Type.INSTANCE, new SshConsoleRtMetaObject(new SshConsoleBslImpl()))
            .put(SftpConnectionG5Type.INSTANCE, new SftpConnectionRtMetaObject(new SftpConnectionBslImpl()))
            .put(SftpFileG5Type.INSTANCE, new SftpFileRtMetaObject(new SftpFileBslImpl()))
            .put(SftpExceptionG5Type.INSTANCE, new SftpExceptionRtMetaObject(SftpExceptionBslImpl.INSTANCE))
            .build();

    /**
     * Assigned only after the type check, so a mismatch fails class initialization and INSTANCE is
     * never set.
     */
    public static final SshBslEnvironmentPart INSTANCE;

    static {
        // every mapped type must be known to the types provider
        if (!SshTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet()))
            throw new IllegalStateException();

        INSTANCE = new SshBslEnvironmentPart();
    }

    @Override
    public ITypesProvider getTypesProvider() {
        // This is the same provider checked in the static block, so the reported types always
        // cover every mapped type.
        return SshTypesProvider.INSTANCE;
    }

    @Override
    public IMetaObject getMetaObject(G5TypeSpec type, G5CompatibilityMode compatibilityMode) {
        // The compatibility mode is ignored, and a type not in the map gives null.
        return ENV_PART.get(type);
    }

    @Override
    public G5AppliedException wrapException(RuntimeException exception, IBslProcess process) {
        // the file system exception is a subtype of the SFTP exception, so it is tested first
        if (exception instanceof SftpFileSystemException) {
            return new SftpFileSystemG5Exception((SftpFileSystemException) exception);
        } else if (exception instanceof SftpException) {
            return new SftpG5Exception((SftpException) exception);
        } else if (exception instanceof SshException) {
            return new SshG5Exception((SshException) exception);
        }
        // Null for any exception that is not an SSH or SFTP one.
        return null;
    }
}
