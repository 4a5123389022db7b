/*
 * Wraps one SFTP channel opened on an existing SSH session and exposes file transfer, listing and
 * directory operations on it. open creates the channel, reads the remote working directory and
 * registers the result with its SSH connection. After that, every operation first rejects a closed
 * connection and runs its permission checks. It then hands the JSch call to the SSH connection's
 * executor through processSftpOperation, which waits with an optional timeout. JSch errors become
 * SftpException or, for the status codes in FILE_ERROR_IDS, SftpFileSystemException, and closing
 * disconnects the channel through Closer and notifies the SSH connection.
 */
package com.e1c.g5rt.appliedobjects.ssh.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.ssh.common.SftpConnectionG5Type;
import com.e1c.g5rt.appliedobjects.ssh.common.SftpFileG5Type;
import com.e1c.g5rt.appliedobjects.ssh.runtime.internal.JschChannelConnector;
import com.e1c.g5rt.exceptions.common.G5InterruptedException;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.utils.common.G5Exceptions;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.G5Strings;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.threeten.bp.Duration;

public final class SftpConnection implements IG5Closeable {

    // SFTP status codes that are reported as file system errors
    private static final HashSet<Integer> FILE_ERROR_IDS = new HashSet<>(
            Arrays.asList(
                    2,
                    10,
                    11,
                    12,
                    14,
                    18,
                    19,
                    24,
                    28
            )
    );

    /**
     * The timeout bounds only the channel connect step; the pwd call afterwards runs directly on
     * the calling thread without it. Any JSchException from opening or connecting the channel is
     * rethrown as SshException with the connection's description in the message.
     */
    public static SftpConnection open(SshConnection connection, IFileSystemPermissionProvider permissionProvider,
            Duration connectionTimeout) throws SshException {
        G5Preconditions.checkArgumentNotNull(connectionTimeout);
        connection.validateClosed();

        try {
            Session jschSession = connection.getJschSession();
            Channel channel = jschSession.openChannel("sftp");
            JschChannelConnector.connect(connection, channel, connectionTimeout);

            SftpConnection result = new SftpConnection(connection, permissionProvider);
            // The fields are assigned after construction, which is why sftpChannel and closer are
            // not final; the cast holds because the channel was requested with type sftp.
            result.sftpChannel = (ChannelSftp) channel;
            result.closer = new Closer(result.sftpChannel);

            try {
                // Reading the working directory here lets getCurrentDirectory answer without a
                // round trip; if the server cannot report it, the channel is closed before the
                // error is thrown so it is not left connected.
                result.currentDirectory = result.sftpChannel.pwd();
            } catch (com.jcraft.jsch.SftpException e) {
                result.close();

                String errorMessage = IMessageList.Messages.error_opening_sftp_connection(
                        connection.toString(), e.getMessage());

                throw new SshException(errorMessage, e);
            }

            // Registration happens only after pwd succeeded.
            connection.onSftpConnectionOpened(result);
            return result;

        } catch (JSchException e) {
            String errorMessage = IMessageList.Messages.error_opening_sftp_connection(
                    connection.toString(), e.getMessage());

            throw new SshException(errorMessage, e);
        }
    }

    private SftpConnection(SshConnection connection, IFileSystemPermissionProvider permissionProvider) {
        this.sshConnection = connection;
        this.permissionProvider = permissionProvider;
    }

    @Override
    public IG5Type getG5Type() {
        return SftpConnectionG5Type.INSTANCE;
    }

    /**
     * After cd the directory is read back with pwd, so currentDirectory holds the server's
     * resolved path, for example /home/u after cd .. from /home/u/docs, rather than the argument
     * as given.
     */
    public void setCurrentDirectory(String path,
            @Nullable Duration timeout) throws SftpException {

        validateClosed();
        processSftpOperation(() -> {
            try {
                sftpChannel.cd(path);
                currentDirectory = sftpChannel.pwd();

            } catch (com.jcraft.jsch.SftpException e) {
                String errorMessage = IMessageList.Messages.error_change_current_sftp_directory(path,
                        e.getMessage());

                throw processSftpException(errorMessage, e);
            }
        }, timeout);
    }

    public void put(String filePath, String path,
            @Nullable Duration timeout) throws SftpException {

        validateClosed();
        // The local source is always checked for reading; the remote target is checked for writing
        // only when the server is this machine, because then the remote path is also a local path.
        permissionProvider.checkFileSystemRead(filePath);

        if (isLocalSshConnection())
            permissionProvider.checkFileSystemWrite(path);

        // An empty or null target uploads under the local file name into the remote current
        // directory: /tmp/report.csv becomes report.csv.
        if (G5Strings.isNullOrEmpty(path))
            path = Paths.get(filePath).getFileName().toString();

        // The lambda needs an effectively final copy because path may have been reassigned above.
        String finalPath = path;
        processSftpOperation(() -> {
            try {
                sftpChannel.put(filePath, finalPath);

            } catch (com.jcraft.jsch.SftpException e) {
                String errorMessage = IMessageList.Messages.error_put_sftp_file(filePath, finalPath,
                        e.getMessage());

                throw processSftpException(errorMessage, e);
            }
        }, timeout);
    }

    /**
     * No local read check is made because the data does not come from a named local file; the
     * stream is read on the executor thread.
     */
    public void putStream(InputStream stream, String path,
            @Nullable Duration timeout) throws SftpException {

        validateClosed();

        if (isLocalSshConnection())
            permissionProvider.checkFileSystemWrite(path);

        processSftpOperation(() -> {
            try {
                sftpChannel.put(stream, path);

            } catch (com.jcraft.jsch.SftpException e) {
                String errorMessage = IMessageList.Messages.error_put_sftp_stream(path,
                        e.getMessage());

                throw processSftpException(errorMessage, e);
            }
        }, timeout);
    }

    public void get(String path, String filePath, @Nullable Duration timeout) throws SftpException {
        validateClosed();
        // The local destination needs write permission in every case; the remote source is checked
        // for reading only when the server is local.
        permissionProvider.checkFileSystemWrite(filePath);

        if (isLocalSshConnection())
            permissionProvider.checkFileSystemRead(path);

        Path dst = Paths.get(filePath);
        // When the destination is an existing directory, and not a link to one, the remote file
        // name is appended: get("logs/app.log", "/tmp") writes /tmp/app.log.
        if (Files.isDirectory(dst, LinkOption.NOFOLLOW_LINKS)) {
            filePath = dst.resolve(Paths.get(path).getFileName()).toString();
        }

        String finalFilePath = filePath;
        processSftpOperation(() -> {
            try {
                sftpChannel.get(path, finalFilePath);

            } catch (com.jcraft.jsch.SftpException e) {
                String errorMessage = IMessageList.Messages.error_get_sftp_file(finalFilePath, path,
                        e.getMessage());

                throw processSftpException(errorMessage, e);
            }
        }, timeout);
    }

    /**
     * Only the remote path can be permission-checked, and only for a local server; the caller's
     * stream receives the bytes on the executor thread.
     */
    public void getStream(String path, OutputStream stream,
            @Nullable Duration timeout) throws SftpException {

        validateClosed();

        if (isLocalSshConnection())
            permissionProvider.checkFileSystemRead(path);

        processSftpOperation(() -> {
            try {
                sftpChannel.get(path, stream);

            } catch (com.jcraft.jsch.SftpException e) {
                String errorMessage = IMessageList.Messages.error_get_sftp_stream(path, e.getMessage());

                throw processSftpException(errorMessage, e);
            }
        }, timeout);
    }

    public void createDirectory(String path,
            @Nullable Duration timeout) throws SftpException {

        validateClosed();

        if (isLocalSshConnection())
            permissionProvider.checkFileSystemWrite(path);

        processSftpOperation(() -> {
            try {
                sftpChannel.mkdir(path);

            } catch (com.jcraft.jsch.SftpException e) {
                String errorMessage = IMessageList.Messages.error_create_sftp_directory(path, e.getMessage());

                throw processSftpException(errorMessage, e);
            }
        }, timeout);
    }

    public void delete(String path, @Nullable Duration timeout) throws SftpException {
        validateClosed();

        if (isLocalSshConnection())
            permissionProvider.checkFileSystemWrite(path);

        processSftpOperation(() -> {
            try {
                sftpChannel.rm(path);

            } catch (com.jcraft.jsch.SftpException e) {
                String errorMessage = IMessageList.Messages.error_delete_from_sftp(path, e.getMessage());

                throw processSftpException(errorMessage, e);
            }
        }, timeout);
    }

    public void deleteDirectory(String path,
            @Nullable Duration timeout) throws SftpException {

        validateClosed();

        if (isLocalSshConnection())
            permissionProvider.checkFileSystemWrite(path);

        processSftpOperation(() -> {
            try {
                sftpChannel.rmdir(path);

            } catch (com.jcraft.jsch.SftpException e) {
                String errorMessage = IMessageList.Messages.error_delete_directory_from_sftp(path, e.getMessage());

                throw processSftpException(errorMessage, e);
            }
        }, timeout);
    }

    public void rename(String oldPath, String newPath, @Nullable Duration timeout) throws SftpException {
        validateClosed();

        // Both names are write-checked for a local server, since the old entry disappears and the
        // new one is created.
        if (isLocalSshConnection()) {
            permissionProvider.checkFileSystemWrite(oldPath);
            permissionProvider.checkFileSystemWrite(newPath);
        }

        processSftpOperation(() -> {
            try {
                sftpChannel.rename(oldPath, newPath);

            } catch (com.jcraft.jsch.SftpException e) {
                String errorMessage = IMessageList.Messages.error_rename_on_sftp(oldPath, newPath, e.getMessage());

                throw processSftpException(errorMessage, e);
            }
        }, timeout);
    }

    public IG5ReadableArray<SftpFile> getFileList(String path,
            @Nullable Duration timeout) throws SftpException {

        validateClosed();

        // A null path lists the remote current directory, so the permission check uses the cached
        // current directory instead.
        if (path == null) {
            path = "";
            if (isLocalSshConnection())
                permissionProvider.checkFileSystemRead(getCurrentDirectory());
        }

        if (isLocalSshConnection())
            permissionProvider.checkFileSystemRead(path);

        String finalPath = path;
        // Entries are collected on the executor thread into this list and read only after
        // processSftpOperation has returned, which waits for the task to finish.
        ArrayList<SftpFile> result = new ArrayList<>();
        processSftpOperation(() -> {
            try {
                // An empty path becomes . so ls lists the current directory; the selector skips
                // the . and .. entries and returns CONTINUE for every entry so the whole listing
                // is read.
                sftpChannel.ls(finalPath.isEmpty() ? "." : finalPath, (ChannelSftp.LsEntry entry) -> {
                    switch (entry.getFilename()) {
                        case ".":
                        case "..":
                            break;
                        default:
                            result.add(SftpFile.createFromJschEntry(entry));
                            break;
                    }
                    return ChannelSftp.LsEntrySelector.CONTINUE;
                });
            } catch (com.jcraft.jsch.SftpException e) {
                String errorMessage = IMessageList.Messages.error_getting_sftp_file_list(finalPath, e.getMessage());

                throw processSftpException(errorMessage, e);
            }
        }, timeout);

        // The raw cast adapts the wrapped array to the declared element type SftpFile.
        return (IG5ReadableArray) G5ReadableArray.wrapItems(SftpFileG5Type.INSTANCE, result);
    }

    /**
     * Returns the value cached by open or setCurrentDirectory without asking the server.
     */
    public String getCurrentDirectory() {
        return currentDirectory;
    }

    public SshConnection getSshConnection() {
        return sshConnection;
    }

    @Override
    public IG5Closer getCloser() {
        return closer;
    }

    /**
     * The default close from IG5Closeable runs first, then the SSH connection is told this
     * connection is gone.
     */
    @Override
    public void close() {
        IG5Closeable.super.close();
        sshConnection.onSftpConnectionClosed(this);
    }

    @Override
    public String toString() {
        return "SFTP Connection: " + sshConnection.toString();
    }

    private boolean isLocalSshConnection() {
        if (!isClosed()) {
            String server = sshConnection.getServer();
            return server != null && (server.contains("localhost") || server.contains("127.0.0.1"));
        }
        return false;
    }

    /**
     * Thrown with no JSch cause, so the resulting error code is SSH_FX_FAILURE.
     */
    private void validateClosed() {
        if (isClosed()) {
            throw new SftpException(
                    IMessageList.Messages.error_sftp_connection_closed(toString()),
                    null);
        }
    }

    /**
     * Returns rather than throws, so each caller writes throw processSftpException(...) and its
     * catch block visibly ends there.
     */
    private SftpException processSftpException(String message, com.jcraft.jsch.SftpException e) {
        if (FILE_ERROR_IDS.contains(e.id))
            return new SftpFileSystemException(message, e);

        return new SftpException(message, e);
    }

    /**
     * Runs task on the SSH connection's executor and blocks the caller; a null, zero or negative
     * timeout waits without limit. Exceptions thrown inside the task arrive wrapped in
     * ExecutionException and are unwrapped here.
     */
    private void processSftpOperation(Runnable task, @Nullable Duration timeout) {
        Future<?> operationResult = sshConnection.getConnectionExecutor().submit(task);
        try {
            if (timeout == null || timeout.isZero() || timeout.isNegative())
                operationResult.get();
            else
                operationResult.get(timeout.toMillis(), TimeUnit.MILLISECONDS);

        } catch (ExecutionException e) {
            // SftpException and its subclass are rethrown as they are, keeping their error code;
            // anything else is passed to G5Exceptions.throwAsUnchecked.
            if (e.getCause() instanceof SftpException)
                throw (SftpException) e.getCause();
            throw G5Exceptions.throwAsUnchecked(e);

        } catch (InterruptedException e) {
            G5InterruptedException.throwOnInterrupted(e);

        } catch (TimeoutException e) {
            // cancel(true) asks to interrupt the executor thread still running the command. The
            // message gives the timeout in minutes with two decimals, so 90000 ms shows as 1.50.
            operationResult.cancel(true);

            throw new SftpException(
                    IMessageList.Messages.error_executing_sftp_command_timeout(
                            String.format("%.2f", timeout.toMillis() / 60000.0)
                    ),
                    null);
        }
    }

    /**
     * Holds only the channel, so the closed state is read from JSch rather than tracked
     * separately; close does nothing on an already closed channel and swallows any disconnect
     * failure.
     */
    private static final class Closer implements IG5Closer {

        private Closer(ChannelSftp sftpChannel) {
            this.sftpChannel = sftpChannel;
        }

        @Override
        public boolean isClosed() {
            return sftpChannel.isClosed();
        }

        @Override
        public void close() {
            if (isClosed())
                return;
            try {
                sftpChannel.disconnect();
            } catch (Exception ignore) {}
        }

        final ChannelSftp sftpChannel;
    }

    private final SshConnection sshConnection;

    /**
     * Assigned once in open right after construction; null only while open is still running.
     */
    private ChannelSftp sftpChannel;
    private Closer closer;
    private String currentDirectory;

    private final IFileSystemPermissionProvider permissionProvider;
}
