/*
 * Adapts an SftpConnection for the scripting layer, with each method forwarding to the receiver
 * after turning script values into the argument types it expects. Local file arguments may be a
 * path string or a file object, and getFilePath reduces both to a path string. Stream arguments
 * are checked against the readable or writable stream type before the cast, and any other value
 * raises IllegalArgumentException. close unregisters the connection from the calling process even
 * when closing throws, so the process does not keep the closed connection registered.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.file.runtime.AllowAllFilePermissionProvider;
import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.ssh.runtime.SftpConnection;
import com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime.ISftpConnectionBslInterface;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5WritableStream;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.nio.file.Paths;

import org.threeten.bp.Duration;

public final class SftpConnectionBslImpl
    implements ISftpConnectionBslInterface<SftpConnection>
{

    @Override
    public void setCurrentDirectory(
        SftpConnection receiver, String g5Path, @Nullable Duration timeout)
    {
        receiver.setCurrentDirectory(g5Path, timeout);
    }

    @Override
    public void put(
        SftpConnection receiver, Object sourceFile,
        @Nullable Duration timeout)
    {
        // With no target path given, null is passed as the remote target, and SftpConnection.put
        // decides the remote name.
        var sourcePath = this.getFilePath(sourceFile);
        receiver.put(sourcePath, null, timeout);
    }

    @Override
    public void put(
        SftpConnection receiver, Object sourceFile,
        String targetPath, @Nullable Duration timeout)
    {
        var sourcePath = this.getFilePath(sourceFile);
        receiver.put(sourcePath, targetPath, timeout);
    }

    @Override
    public void putStream(
        SftpConnection receiver, Object streamObj,
        String targetPath, @Nullable Duration timeout)
    {
        // The type check comes before the cast, so a wrong script value becomes an
        // IllegalArgumentException naming the parameter instead of a ClassCastException.
        if (ReadableStreamG5Type.INSTANCE.canValueBeAssigned(streamObj)) {
            var stream = (G5ReadableStream) streamObj;
            receiver.putStream(stream, targetPath, timeout);
        } else {
            throw new IllegalArgumentException("stream");
        }
    }

    @Override
    public void get(
        SftpConnection receiver, String sourcePath, Object targetFile,
        @Nullable Duration timeout)
    {
        var targetPath = this.getFilePath(targetFile);
        receiver.get(sourcePath, targetPath, timeout);
    }

    @Override
    public void getStream(
        SftpConnection receiver, String sourcePath, Object streamObj,
        @Nullable Duration timeout)
    {
        // Only a writable stream can take the downloaded data; any other value is rejected before
        // the cast, as in putStream.
        if (WritableStreamG5Type.INSTANCE.canValueBeAssigned(streamObj)) {
            var stream = (G5WritableStream) streamObj;
            receiver.getStream(sourcePath, stream, timeout);
        } else {
            throw new IllegalArgumentException("stream");
        }
    }

    @Override
    public void createDirectory(
        SftpConnection receiver, String g5Path, @Nullable Duration timeout)
    {
        receiver.createDirectory(g5Path, timeout);
    }

    @Override
    public void delete(
        SftpConnection receiver, String g5Path, @Nullable Duration timeout)
    {
        receiver.delete(g5Path, timeout);
    }

    @Override
    public void deleteDirectory(
        SftpConnection receiver, String g5Path, @Nullable Duration timeout)
    {
        receiver.deleteDirectory(g5Path, timeout);
    }

    @Override
    public void rename(
        SftpConnection receiver, String oldPath, String newName,
        @Nullable Duration timeout)
    {
        // The new name is resolved against the old path's parent, so the file stays in its
        // directory: "/home/u/a.txt" with "b.txt" gives "/home/u/b.txt", and "a.txt", which has no
        // parent, gives just "b.txt".
        var newPath = Paths.get(oldPath).getParent();
        if (newPath == null) {
            newPath = Paths.get(newName);
        } else {
            newPath = newPath.resolve(newName);
        }
        // Remote paths always use forward slashes
        receiver.rename(oldPath,
                        newPath.toString().replace('\\', '/'),
                        timeout);
    }

    @Override
    public void move(
        SftpConnection receiver, String oldPath, String newPath,
        @Nullable Duration timeout)
    {
        // Unlike rename, the full target path is passed through unchanged, so the file can end up
        // in another directory.
        receiver.rename(oldPath, newPath, timeout);
    }

    @Override
    public Object getFileList(
        SftpConnection receiver,
        @Nullable Duration timeout)
    {
        // Passes null as the directory and leaves it to the receiver to choose what to list.
        return receiver.getFileList(null, timeout);
    }

    @Override
    public Object getFileList(
        SftpConnection receiver,
        String g5Path,
        @Nullable Duration timeout)
    {
        return receiver.getFileList(g5Path, timeout);
    }

    @Override
    public void close(SftpConnection receiver, IBslProcess bslProcess) {
        // An already closed connection returns at once, so a repeated close neither closes nor
        // unregisters it twice.
        if (receiver.isClosed()) {
            return;
        }
        try {
            receiver.close();
        } finally {
            // This runs in finally, so the resource is unregistered even if close throws.
            bslProcess.unregisterResource(receiver);
        }
    }

    @Override
    public String getCurrentDirectory(SftpConnection receiver) {
        return receiver.getCurrentDirectory();
    }

    @Override
    public Object getSshConnection(SftpConnection receiver) {
        return receiver.getSshConnection();
    }

    private String getFilePath(Object fileObj) {
        // Strings are tested first and are wrapped with AllowAllFilePermissionProvider rather than
        // the process's provider; getPath then yields the path form that is passed to the
        // receiver.
        if (StringG5Type.INSTANCE.canValueBeAssigned(fileObj)) {
            return new G5File(AllowAllFilePermissionProvider.INSTANCE,
                              (String) fileObj).getPath();
        } else if (FileG5Type.INSTANCE.canValueBeAssigned(fileObj)) {
            return ((G5File) fileObj).getPath();
        } else {
            throw new IllegalArgumentException("file");
        }
    }

    @Override
    public String toString(SftpConnection receiver) {
        return receiver.toString();
    }
}
