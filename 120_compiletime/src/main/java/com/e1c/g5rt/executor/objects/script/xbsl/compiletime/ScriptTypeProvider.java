/*
 * Reports the Script type as the only type this provider contributes.
 */
package com.e1c.g5rt.executor.objects.script.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.google.common.collect.ImmutableList;

import java.util.Collection;

/**
 * Типы xbsl "Скрипт".
 */
public final class ScriptTypeProvider implements ITypesProvider {

    /** Предопределенные типы xbsl. */
    private static final ImmutableList<G5TypeSpec> TYPES = ImmutableList.of(ScriptG5Type.INSTANCE);

    /**
     * TYPES is declared first, so it is already set when INSTANCE is built.
     */
    public static final ScriptTypeProvider INSTANCE = new ScriptTypeProvider();

    /** Конструктор. */
    private ScriptTypeProvider() {
    }

    @Override
    public Collection<G5TypeSpec> getTypes(G5CompatibilityMode cmptMode) {
        // The same one-element immutable list is returned for every compatibility mode, so callers
        // cannot modify it.
        return TYPES;
    }
}
