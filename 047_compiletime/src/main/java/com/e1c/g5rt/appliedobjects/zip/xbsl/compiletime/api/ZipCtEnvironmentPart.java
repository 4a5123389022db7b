/*
 * Maps each of four zip value types to its compile-time meta object, and exposes that table
 * together with the zip types provider as one environment part that the service loader can
 * discover. The static block fills the table once, when the class loads, and checks it against the
 * provider; after that, lookups only read the map.
 */
package com.e1c.g5rt.appliedobjects.zip.xbsl.compiletime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.zip.common.ZipEntryG5Type;
import com.e1c.g5rt.appliedobjects.zip.common.ZipFileG5Type;
import com.e1c.g5rt.appliedobjects.zip.common.ZipReaderG5Type;
import com.e1c.g5rt.appliedobjects.zip.common.ZipTypesProvider;
import com.e1c.g5rt.appliedobjects.zip.common.ZipWriterG5Type;
import com.e1c.g5rt.appliedobjects.zip.xbsl.compiletime.ZipEntryCtMetaObject;
import com.e1c.g5rt.appliedobjects.zip.xbsl.compiletime.ZipFileCtMetaObject;
import com.e1c.g5rt.appliedobjects.zip.xbsl.compiletime.ZipReaderCtMetaObject;
import com.e1c.g5rt.appliedobjects.zip.xbsl.compiletime.ZipWriterCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * @see ICtEnvironmentPart
 */
@AutoService(ICtEnvironmentPart.class)
public final class ZipCtEnvironmentPart implements ICtEnvironmentPart
{
    /**
     * Keyed by type spec. It is immutable, so concurrent reads need no locking.
     */
    private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART;
    static
    {
        ImmutableMap.Builder<G5TypeSpec, ICompileTimeMetaObject> builder = new ImmutableMap.Builder<>();
        builder.put(ZipReaderG5Type.INSTANCE, ZipReaderCtMetaObject.INSTANCE);
        builder.put(ZipWriterG5Type.INSTANCE, ZipWriterCtMetaObject.INSTANCE);
        builder.put(ZipEntryG5Type.INSTANCE, ZipEntryCtMetaObject.INSTANCE);
        builder.put(ZipFileG5Type.INSTANCE, ZipFileCtMetaObject.INSTANCE);

        // build() throws if any type was put twice.
        ENV_PART = builder.build();

        // every registered meta object must belong to a type the provider knows
        if (!ZipTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet()))
        {
            // Aborts class initialization, so a type missing from the provider's latest-mode type
            // set is caught on first use.
            throw new IllegalStateException();
        }
    }

    /**
     * Declared after the static block, so the map is ready before this instance exists.
     */
    public static final ZipCtEnvironmentPart INSTANCE = new ZipCtEnvironmentPart();

    @Override
    public ITypesProvider getTypesProvider()
    {
        return ZipTypesProvider.INSTANCE;
    }

    @Override
    public ICompileTimeMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode)
    {
        // The compatibility mode is ignored, and an unregistered type yields null.
        return ENV_PART.get(ig5Type);
    }

}
