/*
 * Runs an interactive shell over an SshConnection's JSch session and exposes the shell's stdin,
 * stdout and stderr as G5 streams. Channel output collects in SharedOutputStream buffers. send
 * echoes each command into the output buffer and records where the echo ends. execute then waits
 * until output after that point ends with the prompt bytes and returns the part in between. open
 * connects the channel and registers the console with its connection, and close unregisters it.
 */
package com.e1c.g5rt.appliedobjects.ssh.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.common.SharedOutputStream;
import com.e1c.g5rt.appliedobjects.ssh.common.SshConsoleG5Type;
import com.e1c.g5rt.appliedobjects.ssh.runtime.internal.JschChannelConnector;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5WritableStream;
import com.e1c.g5rt.exceptions.common.G5InterruptedException;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.jcraft.jsch.ChannelShell;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.threeten.bp.Duration;

public final class SshConsole
    implements IG5Closeable
{

    /**
     * Takes the closed state from the shell channel itself, so a channel closed by the server also
     * counts as closed.
     */
    private static final class Closer
        implements IG5Closeable.IG5Closer
    {

        private final G5WritableStream inputStream;
        private final G5ReadableStream outputStream;
        private final G5ReadableStream errorStream;
        private final ChannelShell shellChannel;

        Closer(G5WritableStream inputStream,
            G5ReadableStream outputStream,
            G5ReadableStream errorStream,
            ChannelShell shellChannel)
        {
            this.inputStream = inputStream;
            this.outputStream = outputStream;
            this.errorStream = errorStream;
            this.shellChannel = shellChannel;
        }

        @Override
        public boolean isClosed()
        {
            return shellChannel.isClosed();
        }

        @Override
        public void close()
        {
            if (isClosed()) {
                return;
            }

            // Disconnect errors are swallowed so the streams are still updated afterwards.
            try {
                shellChannel.disconnect();
            } catch (Exception e) {
            }

            inputStream.setClosed(false);
            outputStream.setClosed(false);
            errorStream.setClosed(false);
        }
    }

    /**
     * The channel is opened in the constructor but connected here. Registration follows a
     * successful connect, so a failed connect leaves nothing on the connection's list.
     */
    public static SshConsole open(SshConnection connection, boolean mergeErrorAndOutputStreams,
        Duration connectionTimeout)
        throws SshException
    {
        G5Preconditions.checkArgumentNotNull(connectionTimeout);
        connection.validateClosed();

        SshConsole result = new SshConsole(connection, mergeErrorAndOutputStreams);
        JschChannelConnector.connect(connection, result.shellChannel, connectionTimeout);
        connection.onConsoleOpened(result);
        return result;
    }

    private final SshConnection sshConnection;

    /**
     * Buffers the channel writes into; the G5 read streams below read them through getInputStream.
     */
    private final SharedOutputStream shellOutputStream;
    private final SharedOutputStream shellErrorStream;
    private final G5WritableStream inputStream;
    private final G5ReadableStream outputStream;
    private final G5ReadableStream errorStream;

    private final boolean errorAndOutputStreamsMerged;

    private final ChannelShell shellChannel;

    private final Closer closer;

    /**
     * UTF-8 bytes that mark the end of a command's output; set through setPromptString.
     */
    private byte[] prompt = new byte[0];
    /**
     * Buffer size just after the last sent command was echoed; prompt checks look only at output
     * past this point.
     */
    private int lastPos = 0;

    private SshConsole(SshConnection connection, 
        boolean mergeErrorAndOutputStreams)
    {
        try {
            this.sshConnection = connection;
            this.shellOutputStream = new SharedOutputStream();
            this.shellErrorStream = new SharedOutputStream();
            this.errorAndOutputStreamsMerged = mergeErrorAndOutputStreams;

            Session jschSession = connection.getJschSession();
            shellChannel = (ChannelShell)jschSession.openChannel("shell");
            shellChannel.setOutputStream(shellOutputStream);

            if (mergeErrorAndOutputStreams) {
                // In merged mode stderr goes into the stdout buffer, and the true flag keeps the
                // channel from closing that shared buffer.
                shellChannel.setExtOutputStream(shellOutputStream, true);
            } else {
                shellChannel.setExtOutputStream(shellErrorStream);
            }

            // Writing to this stream feeds the remote shell's standard input.
            inputStream = G5WritableStream.wrap(shellChannel.getOutputStream());
            inputStream.setNonCloseable(true);
            outputStream = G5ReadableStream.wrap(shellOutputStream.getInputStream());
            outputStream.setNonCloseable(true);
            errorStream = G5ReadableStream.wrap(shellErrorStream.getInputStream());
            errorStream.setNonCloseable(true);

            closer = new Closer(inputStream, outputStream, errorStream, shellChannel);

        } catch (JSchException | IOException e) {
            throw new SshException(IMessageList.Messages.error_opening_console(connection.toString(), e.getMessage()),
                e);
        }
    }

    @Override
    public IG5Type getG5Type()
    {
        return SshConsoleG5Type.INSTANCE;
    }

    public String getPromptString()
    {
        return new String(prompt, StandardCharsets.UTF_8);
    }

    public void setPromptString(String promptString)
    {
        this.prompt = promptString == null ? new byte[0] : promptString.getBytes(StandardCharsets.UTF_8);
    }

    public SshConnection getSshConnection()
    {
        return sshConnection;
    }

    public G5WritableStream getInputStream()
    {
        return inputStream;
    }

    public G5ReadableStream getOutputStream()
    {
        return outputStream;
    }

    public G5ReadableStream getErrorStream()
    {
        return errorStream;
    }

    /**
     * Adds a newline if missing and echoes the command into the local output buffer before sending
     * it. lastPos is taken after the echo, so the echo is not mistaken for command output.
     * Example: with 40 bytes buffered, sending "ls" writes "ls\n" and sets lastPos to 43.
     */
    public void send(String command)
        throws SshException
    {
        validateClosed();

        try {
            if (command == null || !command.endsWith("\n")) {
                command += "\n";
            }

            shellOutputStream.writeBytes(command.getBytes(StandardCharsets.UTF_8));
            lastPos = shellOutputStream.count();
            inputStream.write(command, null);
            inputStream.flush();
        } catch (G5InputOutputException e) {
            throw new SshException(e.getMessage(), e);
        }
    }

    @Nullable
    public InputStream execute(String command, long timeoutMillis)
        throws SshException
    {
        validateClosed();

        // The newline is added here as well, so send does not append a second one.
        if (command == null || !command.endsWith("\n")) {
            command += "\n";
        }

        send(command);

        // Captured right after send, before any waiting, as the start of this command's output.
        int startPos = lastPos;
        // Returns null only when the prompt did not appear and nothing new arrived. Otherwise,
        // even after a timeout, it returns whatever getPart extracts from startPos with the
        // prompt.
        if (!waitForPrompt(timeoutMillis) && startPos >= shellOutputStream.count()) {
            return null;
        }

        byte[] result = shellOutputStream.getPart(startPos, prompt);
        return new ByteArrayInputStream(result);
    }

    /**
     * Checks once at once; with timeoutMillis zero or less, that single check decides the result.
     * Otherwise it polls every 100 ms and gives up when the channel closes or the waits exceed the
     * timeout. Example: 250 ms returns false after three sleeps, since 300 > 250.
     */
    public boolean waitForPrompt(long timeoutMillis)
    {
        validateClosed();

        if (shellOutputStream.count() > lastPos && shellOutputStream.endsWith(prompt)) {
            return true;
        }
        if (timeoutMillis <= 0) {
            return false;
        }

        long waitTimeMillis = 100L;
        int waitCount = 0;

        while (!shellChannel.isClosed()) {
            if (shellOutputStream.count() > lastPos && shellOutputStream.endsWith(prompt)) {
                return true;
            }
            if (waitTimeMillis * waitCount > timeoutMillis) {
                return false;
            }
            try {
                Thread.sleep(waitTimeMillis);
                waitCount++;
            } catch (InterruptedException e) {
                throw new G5InterruptedException(e);
            }
        }
        return false;
    }

    @Override
    public IG5Closer getCloser()
    {
        return closer;
    }

    @Override
    public void close()
    {
        // Closes through the Closer first, then unregisters. During a connection-wide close the
        // connection skips the removal itself.
        IG5Closeable.super.close();

        sshConnection.onConsoleClosed(this);
    }

    @Override
    public String toString()
    {
        return "SSH Console: " + sshConnection.toString();
    }

    private void validateClosed()
    {
        if (isClosed()) {
            throw new SshException(IMessageList.Messages.error_ssh_console_closed(toString()), null);
        }
    }

    public boolean getErrorAndOutputStreamsMerged()
    {
        return errorAndOutputStreamsMerged;
    }
}
