/*
 * Supplies, as a service-loaded environment part, the compile-time meta objects for four stream
 * types through a single immutable table from type spec to meta object, built once during class
 * initialization. Initialization also checks that every key in the table is among the types that
 * StreamTypesProvider reports for the LAST compatibility mode. getMetaObject looks a type up in
 * that table whatever mode it is given.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime.api;

import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.StreamTypesProvider;
import com.e1c.g5rt.appliedobjects.stream.common.StringWritableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.TemporaryWritableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime.ReadableStreamCtMetaObject;
import com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime.StringWritableStreamCtMetaObject;
import com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime.TemporaryWritableStreamCtMetaObject;
import com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime.WritableStreamCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Map;
import com.google.auto.service.AutoService;

/**
 * «Окружение» XBSL-системы для потоков:
 * включает реализации {@link ICompileTimeMetaObject} для объектов из пакета
 * {@link com.e1c.g5rt.appliedobjects.stream.common}; реализация не зависит от {@link G5CompatibilityMode}.
 */
@AutoService(ICtEnvironmentPart.class)
public final class StreamCtEnvironmentPart implements ICtEnvironmentPart
{
    /**
     * Type spec to meta object; types absent from this table have no compile-time meta object
     * here.
     */
    private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART;

    static
    {
        // The Guava builder fails at build() if the same type spec is put twice.
        var builder = new ImmutableMap.Builder<G5TypeSpec, ICompileTimeMetaObject>();
        builder.put(ReadableStreamG5Type.INSTANCE, ReadableStreamCtMetaObject.INSTANCE);
        builder.put(WritableStreamG5Type.INSTANCE, WritableStreamCtMetaObject.INSTANCE);
        builder.put(TemporaryWritableStreamG5Type.INSTANCE, TemporaryWritableStreamCtMetaObject.INSTANCE);
        builder.put(StringWritableStreamG5Type.INSTANCE, StringWritableStreamCtMetaObject.INSTANCE);
        ENV_PART = builder.build();

        // Проверка консистентности типов и их реализаций
        if (!StreamTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet()))
        {
            // Thrown from the static initializer, this surfaces as ExceptionInInitializerError and
            // leaves the class unusable.
            throw new IllegalStateException();
        }
    }

    /**
     * Declared after the static block, so ENV_PART is already filled when this instance is
     * created.
     */
    public static final StreamCtEnvironmentPart INSTANCE = new StreamCtEnvironmentPart();

    /** {@inheritDoc} */
    @Override
    public ITypesProvider getTypesProvider()
    {
        // The same provider the static check uses, so every mapped type is one it reports for
        // LAST.
        return StreamTypesProvider.INSTANCE;
    }

    /** {@inheritDoc} */
    @Override
    public ICompileTimeMetaObject getMetaObject(G5TypeSpec g5Type, G5CompatibilityMode compatibilityMode)
    {
        // Returns null for any type not in the table; compatibilityMode plays no part in the
        // lookup.
        return ENV_PART.get(g5Type);
    }
}
