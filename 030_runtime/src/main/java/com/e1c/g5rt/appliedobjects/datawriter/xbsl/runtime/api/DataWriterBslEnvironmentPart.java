/*
 * Registers the data writer types with the script environment. The AutoService annotation
 * generates a service-loader entry for IBslEnvironmentPart, so this class can be discovered at
 * runtime. The static initializer maps each G5 type to a runtime meta-object that wraps its Bsl
 * implementation. It then creates the shared instance, which getMetaObject serves lookups from.
 */
package com.e1c.g5rt.appliedobjects.datawriter.xbsl.runtime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.datawriter.common.DataWriterG5Type;
import com.e1c.g5rt.appliedobjects.datawriter.common.DataWriterOptionsG5Type;
import com.e1c.g5rt.appliedobjects.datawriter.common.DataWriterTypesProvider;
import com.e1c.g5rt.appliedobjects.datawriter.xbsl.compiletime.DataWriterOptionsRtMetaObject;
import com.e1c.g5rt.appliedobjects.datawriter.xbsl.compiletime.DataWriterRtMetaObject;
import com.e1c.g5rt.appliedobjects.datawriter.xbsl.runtime.DataWriterBslImpl;
import com.e1c.g5rt.appliedobjects.datawriter.xbsl.runtime.DataWriterOptionsBslImpl;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

@AutoService(IBslEnvironmentPart.class)
public final class DataWriterBslEnvironmentPart
implements IBslEnvironmentPart {

    /**
     * Keys are type specs and values are meta-objects. The map is immutable after class
     * initialization, so lookups need no synchronization.
     */
    private static final Map<G5TypeSpec, IMetaObject> ENV_PART;

    public static final IBslEnvironmentPart INSTANCE;
    static {
        ENV_PART = ImmutableMap.<G5TypeSpec, IMetaObject>builder()
            .put(DataWriterG5Type.INSTANCE,
                new DataWriterRtMetaObject(new DataWriterBslImpl()))
            .put(DataWriterOptionsG5Type.INSTANCE,
                new DataWriterOptionsRtMetaObject(new DataWriterOptionsBslImpl()))
            .build();

        // Every mapped type must be among the provider's types for the latest compatibility mode.
        // Otherwise class initialization fails with IllegalStateException, and the class becomes
        // unusable.
        if (!DataWriterTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet())) {
            throw new IllegalStateException();
        }

        INSTANCE = new DataWriterBslEnvironmentPart();
    }

    public ITypesProvider getTypesProvider() {
        return DataWriterTypesProvider.INSTANCE;
    }

    @Override
    public IMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode) {
        // The compatibility mode is ignored, and a type that is not in the map yields null from
        // ImmutableMap.get.
        return ENV_PART.get(ig5Type);
    }

}
