/*
 * Maps the script-level File type onto G5File. Property getters forward to the receiver and turn a
 * null answer into the Undefined value. The stream openers register each new stream with the
 * running process. The two constructors build a G5File with the process's file-system permission
 * provider, taken from IBslProcess.getService, so every G5File made here carries the permission
 * checks of the process that created it.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.file.common.G5FilePermission;
import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.IFileBslInterface;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5WritableStream;
import com.e1c.g5rt.appliedobjects.stream.xbsl.runtime.InputOutputG5Exception;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.utils.common.ByteSize;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.Skipped;

import java.util.List;

/**
 * Реализация методов VABslType
 */
public final class FileBslImpl
        implements IFileBslInterface<G5File, G5FilePermission, G5ReadableStream, G5WritableStream> {

    @Override
    public String getName(G5File receiver) {
        return receiver.getName();
    }

    @Override
    public String getNameWithoutExtension(G5File receiver) {
        return receiver.getNameWithoutExtension();
    }

    @Override
    public Object getDirectory(G5File receiver) {
        // Directory, hidden flag and timestamps may be absent; nullToUndefined turns a null into
        // Undefined, so script code sees Undefined rather than a Java null.
        return nullToUndefined(receiver.getDirectory());
    }

    @Override
    public String getExtension(G5File receiver) {
        return receiver.getExtension();
    }

    @Override
    public String getPath(G5File receiver) {
        return receiver.getPath();
    }

    @Override
    public Object getSize(G5File receiver) {
        var result = receiver.getSize();
        // A known size in bytes is wrapped as a ByteSize, so 2048 becomes
        // ByteSize.fromBytes(2048); an unknown size yields Undefined instead.
        return result != null ? ByteSize.fromBytes(result) : UndefinedG5Type.VALUE_INSTANCE;
    }

    @Override
    public Object getHidden(G5File receiver) {
        return nullToUndefined(receiver.getHidden());
    }

    @Override
    public boolean exists(G5File receiver) {
        return receiver.exists();
    }

    @Override
    public boolean isFile(G5File receiver) {
        return receiver.isFile();
    }

    @Override
    public boolean isDirectory(G5File receiver) {
        return receiver.isDirectory();
    }

    @Override
    public boolean isLink(G5File receiver) {
        return receiver.isLink();
    }

    @Override
    public Object getModified(G5File receiver) {
        return nullToUndefined(receiver.getModified());
    }

    @Override
    public Object getCreated(G5File receiver) {
        return nullToUndefined(receiver.getCreated());
    }

    @Override
    public Object getChildren(G5File receiver) {

        return receiver.getChildren();
    }

    @Override
    public G5ReadableStream openReadableStream(G5File receiver, IBslProcess bslProcess) {
        try {
            var result = receiver.openReadableStream();
            // Registering the stream makes it one of the process's resources; a failure to open is
            // rethrown as the script-level InputOutputG5Exception.
            return bslProcess.registerResource(result);
        } catch (G5InputOutputException e) {
            throw new InputOutputG5Exception(e);
        }
    }

    @Override
    public G5WritableStream openWritableStream(G5File receiver, boolean append, IBslProcess bslProcess) {
        // The raw stream from the file is wrapped into a G5WritableStream before registration;
        // append is passed through to the file unchanged.
        var result = G5WritableStream.wrap(receiver.openWritableStream(append));
        return bslProcess.registerResource(result); 
    }

    @Override
    public G5File constructor(String path, Object additionalPathParts, IBslProcess bslProcess) {
        // When the extra path parts were omitted in the call, construction falls back to the
        // single-path form with no parent.
        if (additionalPathParts == Skipped.INSTANCE) {
            return constructorWithParent(path, null, bslProcess);
        }
        // Otherwise the argument is cast to a readable array of strings, and a value of another
        // type fails with ClassCastException.
        var pathParts = ((IG5ReadableArray<String>) additionalPathParts).asCollection();

        var permissionProvider
                = bslProcess.getService(IFileSystemPermissionProvider.class);
        return G5File.createWithPathParts(permissionProvider, path, pathParts);
    }

    @Override
    public G5File constructorWithParent(String path, Object parent, IBslProcess bslProcess) {
        var permissionProvider
                = bslProcess.getService(IFileSystemPermissionProvider.class);
        // A null parent yields a file built from path alone.
        if (parent == null) {
            return new G5File(permissionProvider, path);
        }
        // A string parent is first made into its own G5File with the same provider and then used
        // as the parent of path.
        if (StringG5Type.INSTANCE.canValueBeAssigned(parent)) {
            return new G5File(permissionProvider, path, new G5File(permissionProvider, (String) parent));
        }
        if (FileG5Type.INSTANCE.canValueBeAssigned(parent)) {
            return new G5File(permissionProvider, path, (G5File) parent);
        }
        // Any parent that is not null, not a string and not a file ends in IllegalStateException.
        throw new IllegalStateException();
    }

    @Override
    public String toString(G5File receiver) {
        return receiver.getPath();
    }

    private static Object nullToUndefined(Object value) {
        return value == null ? UndefinedG5Type.VALUE_INSTANCE : value;
    }

}
