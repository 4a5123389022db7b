/*
 * Binds SshConnection to scripts for opening connections, running commands, and opening consoles
 * and SFTP sessions on them. Each connection, console and SFTP connection opened here is
 * registered with the calling IBslProcess and returned in its registered form. close undoes this
 * for the connection and for the consoles and SFTP connections it lists as children. Permission
 * providers come from the process's services: the SSH one when connecting and the file-system one
 * for SFTP.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.ssh.common.SshConnectionOptionsG5Type;
import com.e1c.g5rt.appliedobjects.ssh.runtime.ISshPermissionProvider;
import com.e1c.g5rt.appliedobjects.ssh.runtime.SftpConnection;
import com.e1c.g5rt.appliedobjects.ssh.runtime.SshCommandResult;
import com.e1c.g5rt.appliedobjects.ssh.runtime.SshConnection;
import com.e1c.g5rt.appliedobjects.ssh.runtime.SshConnectionOptions;
import com.e1c.g5rt.appliedobjects.ssh.runtime.SshConsole;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime.ISshConnectionBslInterface;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import org.threeten.bp.Duration;

public final class SshConnectionBslImpl
    implements
    ISshConnectionBslInterface<SshConnection, SshCommandResult,
        SshConsole, SftpConnection>
{
    @Override
    public SshConnection constructor(
        String server, String user, String password,
        Duration connectionTimeout, IBslProcess bslProcess)
    {
        // Port 22 is the standard SSH port; the call goes through the port overload, so both
        // constructors share one opening path.
        return this.constructor(
            server,
            22,
            user, password, connectionTimeout,
            bslProcess
        );
    }

    @Override
    public SshConnection constructor(
        String server, int port,
        String user, String password,
        Duration connectionTimeout, IBslProcess bslProcess)
    {
        // The SSH permission provider from the process is handed to SshConnection.open along with
        // the credentials.
        var permissionProvider = bslProcess.getService(
            ISshPermissionProvider.class);
        var resource = SshConnection.open(
            server, port, user, password,
            connectionTimeout, permissionProvider);
        return bslProcess.registerResource(resource);
    }

    @Override
    public SshConnection constructorWithOptions(
        String server, String user, Object options,
        IBslProcess bslProcess)
    {
        return this.constructorWithOptions(
            server, 22,
            user, options, bslProcess);
    }

    @Override
    public SshConnection constructorWithOptions(
        String server, int port, String user, Object options,
        IBslProcess bslProcess)
    {
        var permissionProvider = bslProcess.getService(
            ISshPermissionProvider.class);
        // options must be an SshConnectionOptions value; checking its type first turns a wrong
        // argument into IllegalArgumentException instead of a ClassCastException.
        if (SshConnectionOptionsG5Type.INSTANCE.canValueBeAssigned(options)) {
            var sshOptions = (SshConnectionOptions) options;
            var resource = SshConnection.open(
                server, port, user,
                sshOptions, permissionProvider);
            return bslProcess.registerResource(resource);
        } else {
            throw new IllegalArgumentException("options");
        }
    }

    @Override
    public SshCommandResult execute(
        SshConnection receiver, String command,
        Duration timeout, boolean mergeErrorStream)
    {
        // timeout must not be null, since toMillis is called on it to give the receiver
        // milliseconds.
        return receiver.execute(command, timeout.toMillis(), mergeErrorStream);
    }

    @Override
    public SshConsole openConsole(
        SshConnection receiver, boolean mergeErrorStream,
        Duration connectionTimeout, IBslProcess bslProcess)
    {
        return bslProcess.registerResource(
            receiver.openConsole(mergeErrorStream, connectionTimeout));
    }

    @Override
    public SftpConnection openSftpConnection(SshConnection receiver,
                                             Duration connectionTimeout,
                                             IBslProcess bslProcess)
    {
        // SFTP sessions get the file-system permission provider, not the SSH one used when
        // connecting.
        var permissionProvider =
            bslProcess.getService(
                IFileSystemPermissionProvider.class);
        return bslProcess.registerResource(
            receiver.openSftpConnection(permissionProvider, connectionTimeout));
    }

    @Override
    public void close(SshConnection receiver, IBslProcess bslProcess) {
        // An already closed connection returns at once, so its children and the connection itself
        // are not unregistered a second time.
        if (receiver.isClosed()) {
            return;
        }
        // The child lists are read before close is called, so unregistering uses the children the
        // connection held while it was open.
        var consoles = receiver.getConsoles();
        var sftpConnections = receiver.getSftpConnections();
        try {
            receiver.close();
        } finally {
            // Unregister all child resources first.
            for (var console : consoles) {
                bslProcess.unregisterResource(console);
            }
            for (var sftpConnection : sftpConnections) {
                bslProcess.unregisterResource(sftpConnection);
            }
            // The connection itself is unregistered last, after its consoles and SFTP connections;
            // all of this runs in finally, so it also happens when close throws.
            bslProcess.unregisterResource(receiver);
        }
    }

    @Override
    public String getUser(SshConnection receiver) {
        return receiver.getUser();
    }

    @Override
    public String getServer(SshConnection receiver) {
        return receiver.getServer();
    }

    @Override
    public int getPort(SshConnection receiver) {
        return receiver.getPort();
    }

    @Override
    public String toString(SshConnection receiver) {
        return receiver.toString();
    }
}
