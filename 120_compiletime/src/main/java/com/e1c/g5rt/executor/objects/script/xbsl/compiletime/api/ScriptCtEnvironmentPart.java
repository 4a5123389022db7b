/*
 * Plugs the Script type into the compile-time environment: AutoService registers this class as an
 * ICtEnvironmentPart service for ServiceLoader discovery, and its methods hand out the Script type
 * provider and compile-time description.
 */
package com.e1c.g5rt.executor.objects.script.xbsl.compiletime.api;

import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.executor.objects.script.xbsl.compiletime.ScriptCtMetaObject;
import com.e1c.g5rt.executor.objects.script.xbsl.compiletime.ScriptG5Type;
import com.e1c.g5rt.executor.objects.script.xbsl.compiletime.ScriptTypeProvider;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.google.auto.service.AutoService;

/**
 * Часть окружения исполняемого скрипта.
 */
@AutoService(ICtEnvironmentPart.class)
public final class ScriptCtEnvironmentPart implements ICtEnvironmentPart {

    @Override
    public ITypesProvider getTypesProvider() {
        return ScriptTypeProvider.INSTANCE;
    }

    @Override
    public ICompileTimeMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode) {
        // Only the Script type yields a description, in every compatibility mode; any other type
        // gets null.
        if (ScriptG5Type.INSTANCE.equals(ig5Type)) {
            return ScriptCtMetaObject.INSTANCE;
        }

        return null;
    }
}
