/*
 * Registers the execution environment with the compiler as a service-loaded ICtEnvironmentPart,
 * supplying its types provider and its compile-time meta-object.
 */
package com.e1c.g5rt.appliedobjects.environment.xbsl.compiletime.api;

import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.environment.common.ExecutionEnvironmentG5Type;
import com.e1c.g5rt.appliedobjects.environment.common.ExecutionEnvironmentTypesProvider;
import com.e1c.g5rt.appliedobjects.environment.xbsl.compiletime.ExecutionEnvironmentCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;

import java.util.Map;

import java8.util.Maps;
import com.google.auto.service.AutoService;

/**
 * AutoService generates the service registration file, so ServiceLoader can find this class.
 */
@AutoService(ICtEnvironmentPart.class)
public final class ExecutionEnvironmentCtEnvironmentPart implements ICtEnvironmentPart {
    /**
     * Empty map, so getMetaObject returns null for any type other than the execution environment
     * type.
     */
    private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART = Maps.of();
    public static final ExecutionEnvironmentCtEnvironmentPart INSTANCE =
            new ExecutionEnvironmentCtEnvironmentPart();

    public ITypesProvider getTypesProvider() {
        return ExecutionEnvironmentTypesProvider.INSTANCE;
    }

    public ICompileTimeMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode) {
        // Identity comparison against the singleton type; a new meta-object is built for each
        // request using the requested mode.
        if (ig5Type == ExecutionEnvironmentG5Type.INSTANCE) {
            return ExecutionEnvironmentCtMetaObject.get(cmptMode);
        }

        return ENV_PART.get(ig5Type);
    }
}
