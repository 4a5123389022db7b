/*
 * Registers, as an ICtEnvironmentPart service, the compile-time meta objects for three data reader
 * types: the reader, its options and the read result. A fixed map pairs each type spec with its
 * meta object, and getTypesProvider exposes the provider those types come from. Class loading
 * first checks the map against that provider, then creates the singleton.
 */
package com.e1c.g5rt.appliedobjects.datareader.xbsl.compiletime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.datareader.common.DataReaderG5Type;
import com.e1c.g5rt.appliedobjects.datareader.common.DataReaderOptionsG5Type;
import com.e1c.g5rt.appliedobjects.datareader.common.DataReaderTypeProvider;
import com.e1c.g5rt.appliedobjects.datareader.common.ReadDataResultG5Type;
import com.e1c.g5rt.appliedobjects.datareader.xbsl.compiletime.DataReaderCtMetaObject;
import com.e1c.g5rt.appliedobjects.datareader.xbsl.compiletime.DataReaderOptionsCtMetaObject;
import com.e1c.g5rt.appliedobjects.datareader.xbsl.compiletime.ReadDataResultCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

@AutoService(ICtEnvironmentPart.class)
public final class DataReaderCtEnvironmentPart implements ICtEnvironmentPart {

    /**
     * This field must stay above the static block, since static initializers run in textual order
     * and the check below reads it.
     */
    private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART = ImmutableMap
            .<G5TypeSpec, ICompileTimeMetaObject>builder()
            .put(DataReaderG5Type.INSTANCE, DataReaderCtMetaObject.INSTANCE)
            .put(DataReaderOptionsG5Type.INSTANCE, DataReaderOptionsCtMetaObject.INSTANCE)
            .put(ReadDataResultG5Type.INSTANCE, ReadDataResultCtMetaObject.INSTANCE)
            .build();

    public static final ICtEnvironmentPart INSTANCE;

    static {
        // Class loading fails if any mapped type is missing from the provider's LAST-mode types.
        if (!DataReaderTypeProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST)
                .containsAll(ENV_PART.keySet())) {
            throw new IllegalStateException();
        }
        INSTANCE = new DataReaderCtEnvironmentPart();
    }

    @Override
    public ITypesProvider getTypesProvider() {
        return DataReaderTypeProvider.INSTANCE;
    }

    @Override
    public ICompileTimeMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode) {
        // Returns null for an unmapped type, and cmptMode is ignored, so every mode gets the same
        // meta object.
        return ENV_PART.get(ig5Type);
    }

}
