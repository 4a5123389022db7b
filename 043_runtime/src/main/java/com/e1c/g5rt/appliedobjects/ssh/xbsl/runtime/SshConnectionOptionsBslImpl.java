/*
 * Lets scripts build an SshConnectionOptions object covering password or private key, port
 * forwarding, the known-hosts source and the connection timeout. Setters accept script values of
 * several types, check them against the G5 types and pass plain Java values on, rejecting other
 * values with IllegalArgumentException. Getters turn a null field into the script Undefined value.
 * Reading the key file and returning the known-hosts file both go through the process's
 * file-system permission provider.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.ssh.runtime.SshConnectionOptions;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime.ISshConnectionOptionsBslInterface;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.io.IOException;

import org.threeten.bp.Duration;

public final class SshConnectionOptionsBslImpl
    implements ISshConnectionOptionsBslInterface<SshConnectionOptions>
{
    @Override
    public SshConnectionOptions constructor() {
        return new SshConnectionOptions();
    }

    @Override
    public void setPassword(SshConnectionOptions receiver, String password) {
        receiver.setPassword(password);
    }

    @Override
    public void setKey(SshConnectionOptions receiver,
                       String keyName, ByteString key, String keyPassword)
    {
        receiver.setKey(keyName, key, keyPassword);
    }

    @Override
    public void setKey(SshConnectionOptions receiver,
                       Object secretKeyFileObj, String keyPassword,
                       IBslProcess process)
    {
        var permissionProvider =
            process.getService(
                IFileSystemPermissionProvider.class);
        G5File secretKeyFile;
        if (StringG5Type.INSTANCE.canValueBeAssigned(secretKeyFileObj)) {
            // A string path is wrapped with the process's permission provider, unlike
            // SftpConnectionBslImpl, which uses the allow-all provider.
            secretKeyFile = new G5File(permissionProvider,
                                       (String) secretKeyFileObj);
        } else if (FileG5Type.INSTANCE.canValueBeAssigned(secretKeyFileObj)) {
            secretKeyFile = (G5File) secretKeyFileObj;
        } else {
            throw new IllegalArgumentException("file");
        }

        ByteString content;
        // try-with-resources closes the stream after the whole key file is read; an IOException is
        // rethrown as G5InputOutputException so scripts see a stream error.
        try (var input = secretKeyFile.openReadableStream()) {
            content = ByteString.readFrom(input);
        } catch (IOException ex) {
            throw new G5InputOutputException(ex);
        }
        // The key is named after the file's name without its extension, as returned by G5File.
        receiver.setKey(secretKeyFile.getNameWithoutExtension(),
                        content, keyPassword);
    }

    @Override
    public void localPortForwarding(
        SshConnectionOptions receiver,
        int localPort, String remoteHost, int remotePort)
    {
        receiver.setLocalPortForwarding(localPort, remoteHost, remotePort);
    }

    @Override
    public void remotePortForwarding(
        SshConnectionOptions receiver,
        int remotePort, String localHost, int localPort)
    {
        receiver.setRemotePortForwarding(remotePort, localHost, localPort);
    }

    @Override
    public void setKnownHosts(SshConnectionOptions receiver, Object filePathObj)
    {
        if (StringG5Type.INSTANCE.canValueBeAssigned(filePathObj)) {
            // Only the path is stored, with a null stream; this method does not read the file.
            receiver.setKnownHosts((String) filePathObj, null);
        } else if (FileG5Type.INSTANCE.canValueBeAssigned(filePathObj)) {
            receiver.setKnownHosts(((G5File) filePathObj).getPath(), null);
        } else {
            throw new IllegalArgumentException("file");
        }
    }

    @Override
    public void setKnownHostsFromStream(
        SshConnectionOptions receiver, Object streamObj)
    {
        // Undefined is checked first and passes null for both the path and the stream.
        if (UndefinedG5Type.INSTANCE.canValueBeAssigned(streamObj)) {
            receiver.setKnownHosts(null, null);
        } else if (ReadableStreamG5Type.INSTANCE.canValueBeAssigned(streamObj)) {
            receiver.setKnownHosts(null, (G5ReadableStream) streamObj);
        } else {
            throw new IllegalArgumentException("stream");
        }
    }

    @Override
    public Object getKeyName(SshConnectionOptions receiver) {
        // This getter and the next two return the stored value, or Undefined when the receiver
        // holds null.
        var result = receiver.getKeyName();
        if (result != null) {
            return result;
        } else {
            return UndefinedG5Type.VALUE_INSTANCE;
        }
    }

    @Override
    public Object getKey(SshConnectionOptions receiver) {
        var result = receiver.getKeyBytes();
        if (result != null) {
            return result;
        } else {
            return UndefinedG5Type.VALUE_INSTANCE;
        }
    }

    @Override
    public Object getPortForwarding(SshConnectionOptions receiver) {
        var result = receiver.getPortForwardingInfo();
        if (result != null) {
            return result;
        } else {
            return UndefinedG5Type.VALUE_INSTANCE;
        }
    }

    @Override
    public Object getKnownHosts(SshConnectionOptions receiver,
                                IBslProcess process)
    {
        var permissionProvider =
            process.getService(
                IFileSystemPermissionProvider.class);

        // A stored path takes precedence over a stream: read permission is checked on it before a
        // G5File is built. With neither set, the result is Undefined.
        var knownHostsFilePath = receiver.getKnownHostsFilePath();
        if (knownHostsFilePath != null) {
            permissionProvider.checkFileSystemRead(knownHostsFilePath);
            return new G5File(permissionProvider, knownHostsFilePath);
        } else if (receiver.getKnownHostsStream() != null) {
            return receiver.getKnownHostsStream();
        }

        return UndefinedG5Type.VALUE_INSTANCE;
    }

    @Override
    public Duration getConnectionTimeout(SshConnectionOptions receiver) {
        return receiver.getConnectionTimeout();
    }

    @Override
    public void setConnectionTimeout(SshConnectionOptions receiver,
                                     Duration connectionTimeout)
    {
        receiver.setConnectionTimeout(connectionTimeout);
    }
}
