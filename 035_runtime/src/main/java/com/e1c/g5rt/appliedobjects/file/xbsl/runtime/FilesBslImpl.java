/*
 * Implements the script-level Files manager as a single shared instance that forwards to
 * G5FileManager.INSTANCE. Each operation first fetches the process's
 * IFileSystemPermissionProvider. It then turns string-or-File arguments into G5File objects with
 * that provider, fills in default options when the argument was skipped, and calls the manager
 * with the provider. Most work runs inside handleExceptions, which rethrows G5FileSystemException
 * as FileSystemG5Exception. The temp-file methods also register the created path with the process
 * through a TempFileHolder when deleteAfterWork is set.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.environment.runtime.IExecutionEnvironmentPermissionProvider;
import com.e1c.g5rt.appliedobjects.file.common.CopyFileOptionsG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FindFileOptionsG5Type;
import com.e1c.g5rt.appliedobjects.file.common.IAction;
import com.e1c.g5rt.appliedobjects.file.runtime.G5CopyFileOptions;
import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.file.runtime.G5FileManager;
import com.e1c.g5rt.appliedobjects.file.runtime.G5FileSystemException;
import com.e1c.g5rt.appliedobjects.file.runtime.G5FindFileOptions;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.file.runtime.TempFileHolder;
import com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.IFilesBslInterface;
import com.e1c.g5rt.appliedobjects.file.xbsl.runtime.exceptions.FileSystemG5Exception;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.Skipped;

import java.io.Serializable;

/**
 * Реализация методов VABslType
 */
public final class FilesBslImpl
        implements IFilesBslInterface<G5FileManager, G5File> {

    /**
     * The one shared instance; the private constructor keeps others from being made.
     */
    public static FilesBslImpl INSTANCE = new FilesBslImpl();

    private FilesBslImpl() {
    }

    @Override
    public G5FileManager getInstance() {
        // Scripts receive the one shared G5FileManager as the receiver of the methods below.
        return G5FileManager.INSTANCE;
    }

    @Override
    public String getSeparatorSymbol(G5FileManager receiver) {
        return receiver.getSeparatorSymbol();
    }

    @Override
    public G5File create(G5FileManager receiver, Object file, IBslProcess bslProcess) {
        // The provider is read once outside the lambda and captured, so the same provider serves
        // both the path conversion and the manager call.
        var permissionProvider = permissionProvider(bslProcess);
        return handleExceptions(() -> {
            var g5File = toFile(permissionProvider, file, 1);
            return receiver.create(permissionProvider, g5File);
        });
    }

    @Override
    public G5File createDirectory(G5FileManager receiver, Object dir, IBslProcess bslProcess) {
        var permissionProvider = permissionProvider(bslProcess);
        return handleExceptions(() -> {
            var g5Dir = toFile(permissionProvider, dir, 1);
            return receiver.createDirectory(permissionProvider, g5Dir);
        });
    }

    @Override
    public G5File copy(G5FileManager receiver, Object source, Object target, Object copyOptions,
            IBslProcess bslProcess) {
        var permissionProvider = permissionProvider(bslProcess);
        return handleExceptions(() -> {
            // Source, target and options are numbered 1, 2 and 3, in the order of the script
            // call's arguments.
            G5File pathFrom = toFile(permissionProvider, source, 1);
            G5File pathTo = toFile(permissionProvider, target, 2);

            // A skipped options argument gives a fresh G5CopyFileOptions with default flags; move
            // uses the same conversion.
            G5CopyFileOptions options = convertToCopyOptions(copyOptions, 3);

            return receiver.copy(permissionProvider, pathFrom, pathTo, options);
        });
    }

    @Override
    public G5File move(G5FileManager receiver, Object source, Object target, Object copyOptions,
            IBslProcess bslProcess) {
        var permissionProvider = permissionProvider(bslProcess);
        return handleExceptions(() -> {
            G5File pathFrom = toFile(permissionProvider, source, 1);
            G5File pathTo = toFile(permissionProvider, target, 2);

            G5CopyFileOptions options = convertToCopyOptions(copyOptions, 3);

            return receiver.move(permissionProvider, pathFrom, pathTo, options);
        });
    }

    @Override
    public G5File rename(G5FileManager receiver, Object path, String newName, IBslProcess bslProcess) {
        var permissionProvider = permissionProvider(bslProcess);
        return handleExceptions(() -> {
            G5File g5File = toFile(permissionProvider, path, 1);
            return receiver.rename(permissionProvider, g5File, newName);
        });
    }

    @Override
    public void delete(G5FileManager receiver, Object path, boolean isQuiet, IBslProcess bslProcess) {
        var permissionProvider = permissionProvider(bslProcess);
        handleExceptions(() -> {
            G5File g5File = toFile(permissionProvider, path, 1);
            receiver.delete(permissionProvider, g5File, isQuiet);
            // The lambda must return a value to fit IAction, so it returns null and delete
            // discards it.
            return null;
        });
    }

    @Override
    public IG5ReadableArray<G5File> find(G5FileManager receiver, Object path, Object findOptions, IBslProcess bslProcess) {
        var permissionProvider = permissionProvider(bslProcess);
        return handleExceptions(() -> {
            G5File g5File = toFile(permissionProvider, path, 1);
            G5FindFileOptions options = convertToFindOptions(findOptions, 2);

            return receiver.find(permissionProvider, g5File, options);
        });
    }

    @Override
    public G5File getUserHomeDirectory(G5FileManager receiver, IBslProcess bslProcess) {
        var permissionProvider = permissionProvider(bslProcess);
        // The home-directory lookup also needs the execution-environment permission provider,
        // fetched from the same process.
        var envPermissionProvider
                = bslProcess.getService(IExecutionEnvironmentPermissionProvider.class);
        return receiver.getUserHomeDirectory(permissionProvider, envPermissionProvider);
    }

    @Override
    public Object IsEmptyDirectory(G5FileManager receiver, Object path, IBslProcess bslProcess) {
        var permissionProvider = permissionProvider(bslProcess);
        return handleExceptions(() -> {
            G5File g5File = toFile(permissionProvider, path, 1);

            var value = receiver.IsEmptyDirectory(permissionProvider, g5File);
            // A null answer becomes Undefined; the cast through Object to Serializable lets both
            // branches share the lambda's result type.
            return value != null ? value : (Serializable) (Object) UndefinedG5Type.VALUE_INSTANCE;
        });
    }

    @Override
    public G5File createTempFile(G5FileManager receiver, String prefix, String suffix, boolean deleteAfterWork, IBslProcess process) {
        var permissionProvider = permissionProvider(process);
        var result = handleExceptions(() -> {
            return receiver.createTempFile(permissionProvider, prefix, suffix);
        });
        
        // With deleteAfterWork, the new file is registered silently with the process under a
        // TempFileHolder built from its path. This happens only after creation succeeded, because
        // a failure has already left through handleExceptions.
        if (deleteAfterWork) {
            process.registerResourceSilent(result, new TempFileHolder(result.getFilePath()));
        }
        
        return result;
    }

    @Override
    public G5File createTempDirectory(G5FileManager receiver, String prefix, boolean deleteAfterWork, IBslProcess process) {
        var permissionProvider = permissionProvider(process);
        var result = handleExceptions(() -> {
            return receiver.createTempDirectory(permissionProvider, prefix);
        });

        if (deleteAfterWork) {
            process.registerResourceSilent(result, new TempFileHolder(result.getFilePath()));
        }
        
        return result;
    }

    private G5File toFile(IFileSystemPermissionProvider permissionProvider,
            Object value, int paramNum) {
        // A string becomes a new G5File bound to the caller's provider; a G5File argument is
        // returned as it is and keeps the provider it was built with.
        if (StringG5Type.INSTANCE.canValueBeAssigned(value)) {
            return new G5File(permissionProvider, (String) value);
        }
        if (FileG5Type.INSTANCE.canValueBeAssigned(value)) {
            return (G5File) value;
        }
        // Values of any other type end in IllegalStateException, as they do in both option
        // converters.
        throw new IllegalStateException();
    }

    private G5CopyFileOptions convertToCopyOptions(Object value, int paramNum) {
        if (value == Skipped.INSTANCE) {
            return new G5CopyFileOptions();
        }
        if (CopyFileOptionsG5Type.INSTANCE.canValueBeAssigned(value)) {
            return (G5CopyFileOptions) value;
        }
        throw new IllegalStateException();
    }

    /**
     * Works like convertToCopyOptions, giving default G5FindFileOptions for a skipped argument.
     */
    private G5FindFileOptions convertToFindOptions(Object value, int paramNum) {
        if (value == Skipped.INSTANCE) {
            return new G5FindFileOptions();
        }
        if (FindFileOptionsG5Type.INSTANCE.canValueBeAssigned(value)) {
            return (G5FindFileOptions) value;
        }
        throw new IllegalStateException();
    }

    /**
     * Only G5FileSystemException is translated; other runtime exceptions, such as the converters'
     * IllegalStateException, pass through unchanged.
     */
    private <T> T handleExceptions(IAction<T> action) {
        try {
            return action.doAction();
        } catch (G5FileSystemException e) {
            throw new FileSystemG5Exception(e);
        }
    }
    
    /**
     * Each public method looks the provider up anew from the process it is given.
     */
    private IFileSystemPermissionProvider permissionProvider(IBslProcess bslProcess) {
        return bslProcess.getService(IFileSystemPermissionProvider.class);
    }

}
