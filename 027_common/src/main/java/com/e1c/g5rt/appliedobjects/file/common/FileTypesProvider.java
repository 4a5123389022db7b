/*
 * Supplies the runtime with the ten type specifications of this package through the ITypesProvider
 * interface, using one shared singleton.
 */
package com.e1c.g5rt.appliedobjects.file.common;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

public final class FileTypesProvider implements ITypesProvider {

    /**
     * Built once at class load in this fixed order. A new type in the package reaches the runtime
     * only if it is added here. Enum items are not listed because they come through their enum
     * types.
     */
    private static final ImmutableList<G5TypeSpec> TYPES = ImmutableList.<G5TypeSpec>builder()
        .add(FileG5Type.INSTANCE)
        .add(FilesG5Type.INSTANCE)
        .add(CopyFileOptionsG5Type.INSTANCE)
        .add(FindFileOptionsG5Type.INSTANCE)
        .add(FileSystemExceptionG5Type.INSTANCE)
        .add(FilePermissionExceptionG5Type.INSTANCE)
        .add(FileSystemEventG5Type.INSTANCE)
        .add(FileSystemMonitorG5Type.INSTANCE)
        .add(FileSystemEventKindG5Type.INSTANCE)
        .add(G5FilePermissionType.INSTANCE)
        .build();

    public static final FileTypesProvider INSTANCE = new FileTypesProvider();

    private FileTypesProvider() {
        // Nothing
    }

    /**
     * Ignores the compatibility mode, so every mode gets the same immutable list.
     */
    @Override
    public Collection<G5TypeSpec> getTypes(G5CompatibilityMode cmptMode) {
        return TYPES;
    }

}
