/*
 * Supplies compile-time meta objects for OS process types and is registered as an
 * ICtEnvironmentPart service. getMetaObject resolves the OS process type per compatibility mode
 * and looks any other type up in a static map, which is built with no entries. The static block
 * checks once, at class load, that the map's keys are among the provider's types for the latest
 * mode.
 */
package com.e1c.g5rt.appliedobjects.process.xbsl.compiletime.api;

import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.process.common.OsProcessG5Type;
import com.e1c.g5rt.appliedobjects.process.common.ProcessTypesProvider;
import com.e1c.g5rt.appliedobjects.process.xbsl.compiletime.OsProcessCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.common.collect.ImmutableMap;

import java.util.Map;
import com.google.auto.service.AutoService;

/**
 * Описывает часть окружения времени компиляции, которая относится к классам ОС процессов.
 */
@AutoService(ICtEnvironmentPart.class)
public final class OSProcessCtEnvironmentPart implements ICtEnvironmentPart
{

    /** Экземпляр класса. */
    public static final OSProcessCtEnvironmentPart INSTANCE = new OSProcessCtEnvironmentPart();

    private static final Map<G5TypeSpec, ICompileTimeMetaObject> ENV_PART;

    static
    {
        var envPart = new ImmutableMap.Builder<G5TypeSpec, ICompileTimeMetaObject>();
        ENV_PART = envPart.build();

        // With no entries the key set is empty, so containsAll returns true and no exception is
        // thrown.
        if (!ProcessTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet()))
        {
            // Thrown inside a static initializer, this surfaces as ExceptionInInitializerError
            // when the class first loads.
            throw new IllegalStateException();
        }
    }

    @Override
    public ITypesProvider getTypesProvider()
    {
        return ProcessTypesProvider.INSTANCE;
    }

    @Override
    public ICompileTimeMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode)
    {
        // The OS process type is handled before the map because its meta object depends on
        // cmptMode. ImmutableMap.get returns null for other unknown types.
        if (ig5Type.equals(OsProcessG5Type.INSTANCE))
        {
            return OsProcessCtMetaObject.get(cmptMode);
        }
        return ENV_PART.get(ig5Type);
    }

}
