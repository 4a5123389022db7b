/*
 * Holds the settings SshConnection.open reads: a password, an optional private key with its name
 * and password, a known-hosts source, a connect timeout and at most one port forwarding rule.
 * Setters only store values; the only check is that the timeout is non-null. A forwarding rule is
 * kept as an IPortForwarding object that open applies to the session after connecting, and calling
 * either forwarding setter replaces any earlier rule.
 */
package com.e1c.g5rt.appliedobjects.ssh.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.ssh.common.SshConnectionOptionsG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import org.threeten.bp.Duration;

@SuppressWarnings({ "nls" })
public final class SshConnectionOptions
    implements IG5TypeHolder
{

    // A forwarding rule held back until the session is connected, since JSch can forward only on a
    // live session.
    interface IPortForwarding
    {
        void apply(Session jschSession)
            throws JSchException;
    }

    // Local forwarding: JSch listens on localPort on this machine and tunnels connections to
    // remoteServer:remotePort as reached from the SSH server.
    private static class LocalPortForwarding
        implements IPortForwarding
    {

        private final int remotePort;
        private final int localPort;
        private final String remoteServer;

        public LocalPortForwarding(int localPort, String remoteServer, int remotePort)
        {
            this.localPort = localPort;
            this.remoteServer = remoteServer;
            this.remotePort = remotePort;
        }

        @Override
        public void apply(Session jschSession)
            throws JSchException
        {
            jschSession.setPortForwardingL(localPort, remoteServer, remotePort);
        }

        @Override
        public String toString()
        {
            return IMessageList.Messages.local_port_forwarding_info(localPort, remoteServer, remotePort);
        }
    }

    // Remote forwarding: the SSH server listens on remotePort and tunnels connections back to
    // localServer:localPort as reached from this machine.
    private static class RemotePortForwarding
        implements IPortForwarding
    {

        private final int remotePort;

        private final String localServer;
        private final int localPort;

        public RemotePortForwarding(int remotePort, String localServer, int localPort)
        {
            this.remotePort = remotePort;
            this.localServer = localServer;
            this.localPort = localPort;
        }

        @Override
        public void apply(Session jschSession)
            throws JSchException
        {
            jschSession.setPortForwardingR(remotePort, localServer, localPort);
        }

        @Override
        public String toString()
        {
            return IMessageList.Messages.remote_port_forwarding_info(remotePort, localServer, localPort);
        }
    }

    private String password;
    private String keyName;
    private ByteString keyBytes;
    private String keyPassword;
    private IPortForwarding portForwarding;
    private String knownHostsFilePath;
    private G5ReadableStream knownHostsStream;

    // Kept unless setConnectionTimeout replaces it; open treats zero or negative as no timeout.
    private Duration connectionTimeout = Duration.ofSeconds(15);

    @Override
    public IG5Type getG5Type()
    {
        return SshConnectionOptionsG5Type.INSTANCE;
    }

    @Nullable
    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    // A null key also clears the name and password, so hasKey becomes false. Otherwise null name
    // and password become empty strings, so open can call getBytes on the password without a null
    // check.
    public void setKey(String name, ByteString bytes, String password)
    {
        if (bytes == null) {
            this.keyName = null;
            this.keyBytes = null;
            this.keyPassword = null;
        } else {
            this.keyName = name == null ? "" : name;
            this.keyBytes = bytes;
            this.keyPassword = password == null ? "" : password;
        }
    }

    public boolean hasKey()
    {
        return keyBytes != null;
    }

    @Nullable
    public String getKeyName()
    {
        return keyName;
    }

    @Nullable
    public ByteString getKeyBytes()
    {
        return keyBytes;
    }

    @Nullable
    public String getKeyPassword()
    {
        return keyPassword;
    }

    public void setLocalPortForwarding(int localPort, String remoteServer, int remotePort)
    {
        this.portForwarding = new LocalPortForwarding(localPort, remoteServer, remotePort);
    }

    public void setRemotePortForwarding(int remotePort, String localServer, int localPort)
    {
        this.portForwarding = new RemotePortForwarding(remotePort, localServer, localPort);
    }

    // Text for display only; null when no forwarding is set.
    @Nullable
    public String getPortForwardingInfo()
    {
        return this.portForwarding == null ? null : this.portForwarding.toString();
    }

    @Nullable
    IPortForwarding getPortForwarding()
    {
        return portForwarding;
    }

    // Both may be set, in which case open uses the file path. Passing two nulls makes open turn
    // off strict host key checking.
    public void setKnownHosts(@Nullable String knownHostsFilePath, @Nullable G5ReadableStream knownHostsStream)
    {
        this.knownHostsFilePath = knownHostsFilePath;
        this.knownHostsStream = knownHostsStream;
    }

    @Nullable
    public String getKnownHostsFilePath()
    {
        return knownHostsFilePath;
    }

    @Nullable
    public G5ReadableStream getKnownHostsStream()
    {
        return knownHostsStream;
    }

    public Duration getConnectionTimeout()
    {
        return connectionTimeout;
    }

    public void setConnectionTimeout(Duration connectionTimeout)
    {
        G5Preconditions.checkArgumentNotNull(connectionTimeout);
        this.connectionTimeout = connectionTimeout;
    }
}
