/*
 * Registers the compile-time meta objects of four decoration types, keyed by their type specs, so
 * that compile-time lookup by type finds them. The map is built once in a static block and checked
 * against the types the decoration types provider reports for the LAST compatibility mode.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime.api;

import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.decoration.common.AbsoluteColorG5Type;
import com.e1c.g5rt.appliedobjects.decoration.common.AbsoluteFontG5Type;
import com.e1c.g5rt.appliedobjects.decoration.common.ColorG5Type;
import com.e1c.g5rt.appliedobjects.decoration.common.ColorsG5Type;
import com.e1c.g5rt.appliedobjects.decoration.common.DecorationTypesProvider;
import com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime.AbsoluteColorCtMetaObject;
import com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime.AbsoluteFontCtMetaObject;
import com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime.ColorCtMetaObject;
import com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime.ColorsCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.auto.service.AutoService;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * AutoService generates the service registration for ICtEnvironmentPart, so ServiceLoader can
 * discover this class.
 */
@AutoService(ICtEnvironmentPart.class)
public final class DecorationCtBslEnvironmentPart implements ICtEnvironmentPart {

    public static final DecorationCtBslEnvironmentPart INSTANCE = new DecorationCtBslEnvironmentPart();

    private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART;

    static {
        var builder = new ImmutableMap.Builder<G5TypeSpec, ICompileTimeMetaObject>();
        builder.put(ColorG5Type.INSTANCE, ColorCtMetaObject.INSTANCE);
        builder.put(AbsoluteColorG5Type.INSTANCE, AbsoluteColorCtMetaObject.INSTANCE);

        builder.put(ColorsG5Type.INSTANCE, ColorsCtMetaObject.INSTANCE);
        builder.put(AbsoluteFontG5Type.INSTANCE, AbsoluteFontCtMetaObject.INSTANCE);
        // Guava's builder throws on build if the same type was put twice.
        ENV_PART = builder.build();
        // Each registered type must be known to the types provider; otherwise class initialisation
        // fails and the class cannot be loaded.
        if (!DecorationTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet())) {
            throw new IllegalStateException();
        }
    }

    @Override
    public ITypesProvider getTypesProvider() {
        return DecorationTypesProvider.INSTANCE;
    }

    @Override
    public ICompileTimeMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode) {
        // cmptMode is ignored, and a type not in the map yields null.
        return ENV_PART.get(ig5Type);
    }

}
