/*
 * Registers the file-related script types with the runtime environment by mapping each type spec
 * to a meta object built around its implementation. The map is filled once in the static
 * initializer and checked there against the types that FileTypesProvider reports. getMetaObject
 * resolves a type to its meta object: the Files type gets a fresh object for the caller's
 * compatibility mode, and the other types come from the shared map. wrapException turns
 * file-permission failures into script-level exceptions.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.runtime.api;

import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.file.common.CopyFileOptionsG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FileSystemEventG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FileSystemMonitorG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FileTypesProvider;
import com.e1c.g5rt.appliedobjects.file.common.FilesG5Type;
import com.e1c.g5rt.appliedobjects.file.common.FindFileOptionsG5Type;
import com.e1c.g5rt.appliedobjects.file.runtime.FilePermissionException;
import com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.CopyFileOptionsRtMetaObject;
import com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.FileRtMetaObject;
import com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.FileSystemEventRtMetaObject;
import com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.FileSystemMonitorRtMetaObject;
import com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.FilesRtMetaObject;
import com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.FindFileOptionsRtMetaObject;
import com.e1c.g5rt.appliedobjects.file.xbsl.runtime.CopyFileOptionsBslImpl;
import com.e1c.g5rt.appliedobjects.file.xbsl.runtime.FileBslImpl;
import com.e1c.g5rt.appliedobjects.file.xbsl.runtime.FileSystemEventBslImpl;
import com.e1c.g5rt.appliedobjects.file.xbsl.runtime.FileSystemMonitorBslImpl;
import com.e1c.g5rt.appliedobjects.file.xbsl.runtime.FilesBslImpl;
import com.e1c.g5rt.appliedobjects.file.xbsl.runtime.FindFileOptionsBslImpl;
import com.e1c.g5rt.appliedobjects.file.xbsl.runtime.exceptions.FilePermissionG5Exception;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Map;
import com.google.auto.service.AutoService;

/**
 * AutoService generates the service registration, so ServiceLoader can discover this class through
 * its implicit public no-argument constructor; that may create an instance apart from INSTANCE.
 */
@AutoService(IBslEnvironmentPart.class)
public final class FileBslEnvironmentPart implements IBslEnvironmentPart
{
    /**
     * Five fixed entries, each pairing a type singleton with one meta object that is shared by
     * every lookup and is the same for every compatibility mode.
     */
    private static final Map<G5TypeSpec, IMetaObject> ENV_PART;
    
    static {
        final ImmutableMap.Builder<G5TypeSpec, IMetaObject> builder = new ImmutableMap.Builder<>();
        builder
            .put(FileG5Type.INSTANCE, new FileRtMetaObject(new FileBslImpl()))
            .put(FindFileOptionsG5Type.INSTANCE, new FindFileOptionsRtMetaObject(new FindFileOptionsBslImpl()))
            .put(CopyFileOptionsG5Type.INSTANCE, new CopyFileOptionsRtMetaObject(new CopyFileOptionsBslImpl()))
            .put(FileSystemEventG5Type.INSTANCE, new FileSystemEventRtMetaObject(new FileSystemEventBslImpl()))
            .put(FileSystemMonitorG5Type.INSTANCE, new FileSystemMonitorRtMetaObject(new FileSystemMonitorBslImpl()))
            ;
        ENV_PART = builder.build();
        // Fails class initialization if any mapped type is missing from the provider's types at
        // the LAST compatibility mode. The Files type is not in the map, so this check does not
        // cover it.
        if (!FileTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet())) {
            throw new IllegalStateException();
        }
    }

    public static final FileBslEnvironmentPart INSTANCE = new FileBslEnvironmentPart();
    
    
    // API
    
    @Override
    public ITypesProvider getTypesProvider()
    {
        return FileTypesProvider.INSTANCE;
    }
    
    @Override
    public IMetaObject getMetaObject(G5TypeSpec g5Type, G5CompatibilityMode cmptMode)
    {
        // The Files type is tested first and by identity. A new meta object is built on each call
        // because it depends on cmptMode, which the map entries ignore.
        if (g5Type == FilesG5Type.INSTANCE) {
            return new FilesRtMetaObject(FilesBslImpl.INSTANCE, cmptMode);
        }
        // Returns null for any type outside the map.
        return ENV_PART.get(g5Type);
    }
    
    @Override
    public G5AppliedException wrapException(RuntimeException e, IBslProcess process)
    {
        // Only FilePermissionException is translated; any other exception yields null, meaning
        // this part supplies no applied exception for it.
        if ((Object)e instanceof FilePermissionException) {
            return new FilePermissionG5Exception((FilePermissionException)(Object)e);
        }
        return null;
    }
}
