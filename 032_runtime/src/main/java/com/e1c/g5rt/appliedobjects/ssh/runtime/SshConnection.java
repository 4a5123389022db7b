/*
 * Opens one SSH session with the JSch library, runs single commands over it, and tracks the shell
 * consoles and SFTP connections created on it so that closing the connection closes them too. The
 * static open methods check permission, build the JSch session from SshConnectionOptions, connect
 * it, and only then apply any port forwarding. JSch failures become SshException or
 * G5InterruptedException. Consoles and SFTP connections add and remove themselves through
 * package-private callbacks, which share their two lists with the Closer. Once the connection is
 * closed, every method that calls validateClosed throws.
 */
package com.e1c.g5rt.appliedobjects.ssh.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.ssh.common.SshConnectionG5Type;
import com.e1c.g5rt.appliedobjects.ssh.runtime.internal.JschChannelConnector;
import com.e1c.g5rt.appliedobjects.ssh.runtime.internal.SshConnectionLogger;
import com.e1c.g5rt.exceptions.common.G5InterruptedException;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.utils.common.AutoCloser;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.threeten.bp.Duration;

@SuppressWarnings({ "nls", "restriction" })
public final class SshConnection
    implements IG5Closeable
{

    static
    {
        // JSch.setLogger is static, so this one call, made when the class loads, sends the output
        // of every JSch instance in the process to the same logger.
        JSch.setLogger(SshConnectionLogger.getInstance());
    }

    // Answers JSch's interactive callbacks without asking anyone. The secrets come from the
    // options at construction, and a prompt is accepted only when the matching value is present.
    private static class JschUserInfo
        implements UserInfo
    {

        private final String password;
        private final String passphrase;

        public JschUserInfo(SshConnectionOptions options)
        {
            this.password = options.getPassword();
            this.passphrase = options.getKeyPassword();
        }

        @Override
        public String getPassphrase()
        {
            return passphrase;
        }

        @Override
        public String getPassword()
        {
            return password;
        }

        @Override
        public boolean promptPassword(String prompt)
        {
            // Returning false tells JSch the user gave no password, so a null password means
            // password authentication is not attempted.
            return password != null;
        }

        @Override
        public boolean promptPassphrase(String prompt)
        {
            return passphrase != null;
        }

        @Override
        public boolean promptYesNo(String prompt)
        {
            // Every yes/no question JSch asks is answered with yes.
            return true;
        }

        @Override
        public void showMessage(String prompt)
        {
        }
    }

    // Holds the same list instances as the owning SshConnection, so it also sees consoles and SFTP
    // connections registered after it was built.
    private static final class Closer
        implements IG5Closeable.IG5Closer
    {

        private final List<SshConsole> consoles;
        private final List<SftpConnection> sftpConnections;
        private final Session jschSession;

        private boolean closed = false;

        public Closer(List<SshConsole> consoles, List<SftpConnection> sftpConnections, Session jschSession)
        {
            this.consoles = consoles;
            this.sftpConnections = sftpConnections;
            this.jschSession = jschSession;
        }

        @Override
        public void close()
        {
            // Idempotent: a second close returns at once.
            if (isClosed()) {
                return;
            }

            // Set before anything is closed, so later calls return at once even if closing a child
            // or disconnecting throws.
            closed = true;

            // All consoles and SFTP connections are registered with one AutoCloser and closed
            // together before the session.
            AutoCloser closer = AutoCloser.create();

            for (SshConsole console : consoles) {
                closer.register(console);
            }
            
            for (SftpConnection sftpConnection :sftpConnections) {
                closer.register(sftpConnection);
            }

            try {
                closer.close();
            } finally {
                // In finally, so the session is disconnected even when closing a child throws.
                jschSession.disconnect();
            }
        }

        @Override
        public boolean isClosed()
        {
            return closed;
        }
    }

    public static final int DEFAULT_PORT = 22;

    // Convenience overload that builds default options. A null connectionTimeout keeps the
    // options' 15-second default.
    public static SshConnection open(
        String server,
        int port,
        String user,
        String password,
        @Nullable Duration connectionTimeout,
        ISshPermissionProvider permissionProvider)
        throws SshException
    {
        SshConnectionOptions options = new SshConnectionOptions();

        if (connectionTimeout != null) {
            options.setConnectionTimeout(connectionTimeout);
        }

        options.setPassword(password);

        return open(server, port, user, options, permissionProvider);
    }

    public static SshConnection open(
        String server,
        int port,
        String user,
        SshConnectionOptions options,
        ISshPermissionProvider permissionProvider)
        throws SshException
    {
        // Permission is checked first, so a refused connection never creates a JSch object.
        G5Preconditions.checkArgumentNotNull(permissionProvider).checkCanConnect(server, port, user);

        SshConnection result = new SshConnection(user, server, port, options.getConnectionTimeout());
        try {
            JSch jsch = new JSch();
            // The key goes to JSch as private key bytes with no public key. setKey turns a null
            // key password into an empty string, so getKeyPassword is non-null whenever hasKey is
            // true.
            if (options.hasKey()) {
                jsch.addIdentity(
                    options.getKeyName(),
                    options.getKeyBytes().toByteArray(),
                    null,
                    options.getKeyPassword().getBytes(StandardCharsets.UTF_8));
            }
            // Host keys are checked strictly only when a known-hosts source is given. A file path
            // wins over a stream, and with neither, StrictHostKeyChecking is turned off.
            String strictHostKeyChecking = "yes";
            if (options.getKnownHostsFilePath() != null) {
                jsch.setKnownHosts(options.getKnownHostsFilePath());
            } else if (options.getKnownHostsStream() != null) {
                jsch.setKnownHosts(options.getKnownHostsStream());
            } else {
                strictHostKeyChecking = "no";
            }

            result.jschSession = jsch.getSession(user, server, port);
            // The Closer is created right after the session exists, so the result can be closed if
            // anything later fails.
            result.closer = new Closer(result.consoles, result.sftpConnections, result.jschSession);

            result.jschSession.setUserInfo(new JschUserInfo(options));
            result.jschSession.setConfig("StrictHostKeyChecking", strictHostKeyChecking);
            // Public key authentication is tried before password.
            result.jschSession.setConfig("PreferredAuthentications", "publickey,password");
            // Appends older Diffie-Hellman key exchanges and ssh-rsa to JSch's current defaults,
            // so servers that offer only these algorithms can still be reached.
            result.jschSession.setConfig(
                "kex",
                result.jschSession.getConfig("kex") + ",diffie-hellman-group14-sha1,diffie-hellman-group1-sha1");
            result.jschSession.setConfig("server_host_key", result.jschSession.getConfig("server_host_key") + ",ssh-rsa");
            result.jschSession.setConfig(
                "PubkeyAcceptedAlgorithms",
                result.jschSession.getConfig("PubkeyAcceptedAlgorithms") + ",ssh-rsa");

            // Zero or negative means connect with no timeout. For example, the default 15 seconds
            // becomes connect(15000).
            if (!result.connectionTimeout.isNegative() && !result.connectionTimeout.isZero()) {
                result.jschSession.connect((int)result.connectionTimeout.toMillis());
            } else {
                result.jschSession.connect();
            }
        } catch (JSchException e) {
            // Timeouts and interruptions anywhere in the cause chain are reported as such before
            // the generic message-based mapping.
            checkInterruptedException(e);
            throw parseJSchException(e);
        }

        // Forwarding needs a connected session, so it is applied last. If it fails, the already
        // connected session is closed before the error is thrown.
        SshConnectionOptions.IPortForwarding portForwarding = options.getPortForwarding();
        if (portForwarding != null) {
            try {
                portForwarding.apply(result.jschSession);
            } catch (JSchException e) {
                result.close();
                checkInterruptedException(e);
                throw new SshException(IMessageList.Messages.error_opening_ssh_connection(e.getMessage()), e);
            }
        }

        return result;
    }

    // Recognises host-key failures by substrings of JSch's message and wraps them in specific
    // localized messages. Any other message passes through unchanged.
    private static SshException parseJSchException(JSchException e)
    {
        String msg = e.getMessage();

        if (msg.contains("reject HostKey")) {
            msg = IMessageList.Messages.error_opening_ssh_connection_host_key_rejected(msg);
        } else if (msg.contains("revoked HostKey")) {
            msg = IMessageList.Messages.error_opening_ssh_connection_host_key_revoked(msg);
        } else if (msg.contains("HostKey has been changed")) {
            msg = IMessageList.Messages.error_opening_ssh_connection_host_key_changed(msg);
        }

        return new SshException(msg, e);
    }

    // Assigned in open; not final because it is set after construction.
    private Session jschSession;
    private final String user;
    private final String server;
    private final int port;

    // Live consoles and SFTP connections. They are shared with the Closer and changed only through
    // the opened/closed callbacks below.
    private final List<SshConsole> consoles = new ArrayList<>();
    private final List<SftpConnection> sftpConnections = new ArrayList<>();

    private Closer closer;

    private final Duration connectionTimeout;

    // Not used inside this class; it is handed out through getConnectionExecutor.
    private final ExecutorService connectionExecutor = Executors.newSingleThreadExecutor();

    private SshConnection(String user, String server, int port, Duration connectionTimeout)
    {
        this.user = user;
        this.server = server;
        this.port = port;
        this.connectionTimeout = connectionTimeout;
    }

    @Override
    public IG5Type getG5Type()
    {
        return SshConnectionG5Type.INSTANCE;
    }

    public SshCommandResult execute(String command, long timeoutMillis)
        throws SshException
    {
        return execute(command, timeoutMillis, true);
    }

    // Opens a fresh exec channel for each call, buffers all output in memory, and polls every 100
    // ms until the channel closes. With timeoutMillis 1000 the check fails once waitCount reaches
    // 11 (1100 > 1000), about 1.1 s, and the message shows 1000/60000 as "0.02" minutes. Zero or
    // negative waits without limit.
    public SshCommandResult execute(String command, long timeoutMillis, boolean mergeErrorAndOutputStreams)
        throws SshException
    {
        validateClosed();

        try {
            ChannelExec channel = (ChannelExec)jschSession.openChannel("exec");
            channel.setCommand(command);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            channel.setOutputStream(output);
            ByteArrayOutputStream error = null;
            if (mergeErrorAndOutputStreams) {
                // The true flag stops JSch from closing the shared buffer when the error stream
                // ends; in merged mode the returned error array is empty.
                channel.setErrStream(output, true);
            } else {
                error = new ByteArrayOutputStream();
                channel.setErrStream(error);
            }
            // The channel connects with the connection-wide timeout; timeoutMillis bounds only the
            // wait for the command to finish.
            JschChannelConnector.connect(this, channel, connectionTimeout);
            long waitTimeMillis = 100L;
            int waitCount = 0;
            try {
                while (!channel.isClosed()) {
                    if (timeoutMillis > 0 && waitTimeMillis * waitCount > timeoutMillis) {
                        throw new SshException(
                            IMessageList.Messages.error_executing_ssh_command_timeout(
                                command,
                                String.format("%.2f", (timeoutMillis / 60000.0))),
                            null);
                    }
                    try {
                        Thread.sleep(waitTimeMillis);
                        waitCount++;
                    } catch (InterruptedException e) {
                        throw new G5InterruptedException(e);
                    }
                }
                return new SshCommandResult(
                    output.toByteArray(),
                    error == null ? new byte[0] : error.toByteArray(),
                    channel.getExitStatus(),
                    mergeErrorAndOutputStreams);
            } finally {
                // Disconnect errors are ignored so they cannot replace the result or the exception
                // already in flight.
                try {
                    channel.disconnect();
                } catch (Exception e) {
                    // игнорируем
                }
            }
        } catch (JSchException e) {
            checkInterruptedException(e);
            throw new SshException(IMessageList.Messages.error_executing_ssh_command(command, e.getMessage()), e);
        }
    }

    // A null timeout falls back to the connection's own connect timeout. openSftpConnection does
    // the same.
    public SshConsole openConsole(boolean mergeErrorAndOutputStreams, @Nullable Duration connectionTimeout)
    {
        validateClosed();
        if (connectionTimeout == null) {
            return SshConsole.open(this, mergeErrorAndOutputStreams, this.connectionTimeout);
        }
        return SshConsole.open(this, mergeErrorAndOutputStreams, connectionTimeout);
    }

    public List<SshConsole> getConsoles()
    {
        return Collections.unmodifiableList(consoles);
    }

    // Called by SshConsole.open only after the shell channel has connected. Registration is
    // refused once the connection is closed.
    void onConsoleOpened(SshConsole console)
    {
        if (isClosed()) {
            throw new IllegalStateException();
        }

        consoles.add(console);
    }

    // Removal is skipped once the connection is closed, leaving the list as the Closer iterates
    // it.
    void onConsoleClosed(SshConsole console)
    {
        if (!isClosed()) {
            consoles.remove(console);
        }
    }
    
    public SftpConnection openSftpConnection(
        IFileSystemPermissionProvider permissionProvider,
        @Nullable Duration connectionTimeout)
            throws SshException
    {
        validateClosed();
        if (connectionTimeout == null) {
            return SftpConnection.open(this, permissionProvider, this.connectionTimeout);
        }
        return SftpConnection.open(this, permissionProvider, connectionTimeout);
    }
    
    public List<SftpConnection> getSftpConnections()
    {
        return Collections.unmodifiableList(sftpConnections);
    }

    void onSftpConnectionOpened(SftpConnection sftpConnection)
    {
        if (isClosed()) {
            throw new IllegalStateException();
        }

        sftpConnections.add(sftpConnection);
    }

    void onSftpConnectionClosed(SftpConnection sftpConnection)
    {
        if (!isClosed()) {
            sftpConnections.remove(sftpConnection);
        }
    }
    
    public String getUser()
    {
        return user;
    }

    public String getServer()
    {
        return server;
    }

    public int getPort()
    {
        return port;
    }

    @Override
    public IG5Closeable.IG5Closer getCloser()
    {
        return closer;
    }

    public ExecutorService getConnectionExecutor()
    {
        return connectionExecutor;
    }

    Session getJschSession()
    {
        return jschSession;
    }

    // Protected so SshConsole.open can check the connection before opening a channel.
    protected void validateClosed()
    {
        if (isClosed()) {
            throw new SshException(IMessageList.Messages.error_ssh_connection_closed(toString()), null);
        }
    }

    @Override
    public String toString()
    {
        return String.format("%s@%s:%d", user, server, port);
    }

    // Walks the cause chain from the outermost exception. The first SocketTimeoutException becomes
    // a timeout SshException, and the first interruption becomes G5InterruptedException. If
    // neither is found, the method returns normally and the caller maps the error itself.
    private static void checkInterruptedException(JSchException e)
    {
        Exception ex = e;
        while (ex != null) {
            if (ex instanceof SocketTimeoutException) {
                throw new SshException(IMessageList.Messages.error_server_waiting_timeout(), e);
            }
            if (ex instanceof InterruptedIOException || ex instanceof InterruptedException) {
                throw new G5InterruptedException(e);
            }
            ex = (Exception)ex.getCause();
        }
    }
}
