/*
 * Maps four stdlib types to their compile-time meta objects and registers the mapping as an
 * environment part. The map is built once in a static block. That block also checks that every key
 * is among the types StdlibTypesProvider reports for the LAST compatibility mode, so a type
 * missing from the provider fails class loading. Lookups go through the map. The three-argument
 * form first swaps in the client data-hashing meta object when the environment is not a server.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.api;

import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.stdlib.common.Base64EncodingG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.EncodingsG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.StdlibTypesProvider;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.DataHashingG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.encoding.Base64EncodingCtMetaObject;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.encoding.EncodingsCtMetaObject;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.hashing.CheckSumCtMetaObject;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.hashing.DataHashingClientCtMetaObject;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.hashing.DataHashingCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.auto.service.AutoService;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Registered through AutoService so the environment part can be found with ServiceLoader.
 */
@AutoService(ICtEnvironmentPart.class)
public final class StdlibCtBslEnvironmentPart implements ICtEnvironmentPart {

    private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART;

    static {
        // Guava's ImmutableMap.Builder rejects duplicate keys when build() runs, so each type can
        // be mapped only once.
        final ImmutableMap.Builder<G5TypeSpec, ICompileTimeMetaObject> builder = new ImmutableMap.Builder<>();

        builder.put(EncodingsG5Type.INSTANCE, EncodingsCtMetaObject.INSTANCE);
        builder.put(Base64EncodingG5Type.INSTANCE, Base64EncodingCtMetaObject.INSTANCE);

        builder.put(DataHashingG5Type.INSTANCE, DataHashingCtMetaObject.INSTANCE);

        builder.put(CheckSumG5Type.INSTANCE, CheckSumCtMetaObject.INSTANCE);

        ENV_PART = builder.build();

        // An exception thrown here surfaces as ExceptionInInitializerError on first use of the
        // class, and the class then stays unusable.
        if (!StdlibTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet())) {
            throw new IllegalStateException();
        }

    }

    @Override
    public ITypesProvider getTypesProvider() {
        return StdlibTypesProvider.INSTANCE;
    }

    @Override
    public ICompileTimeMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode) {
        // Follows Map.get semantics, so a type that is not one of the four keys yields null.
        return ENV_PART.get(ig5Type);
    }

    @Override
    public ICompileTimeMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode,
            boolean isServerEnvironment) {
        // Identity comparison against the singleton type. For example, DataHashing with
        // isServerEnvironment false returns DataHashingClientCtMetaObject. With true it falls
        // through to the map entry DataHashingCtMetaObject. Every other type ignores the flag.
        if (!isServerEnvironment && ig5Type == DataHashingG5Type.INSTANCE) {
            return DataHashingClientCtMetaObject.INSTANCE;
        }

        return getMetaObject(ig5Type, cmptMode);
    }

}
