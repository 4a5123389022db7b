/*
 * Registers the Script object with the BSL environment: AutoService lists this class as an
 * IBslEnvironmentPart implementation for ServiceLoader discovery, and it supplies the script type
 * provider plus a metaobject backed by ScriptBslImpl.
 */
package com.e1c.g5rt.executor.objects.script.xbsl.runtime.api;

import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.executor.objects.script.xbsl.compiletime.ScriptG5Type;
import com.e1c.g5rt.executor.objects.script.xbsl.compiletime.ScriptRtMetaObject;
import com.e1c.g5rt.executor.objects.script.xbsl.compiletime.ScriptTypeProvider;
import com.e1c.g5rt.executor.objects.script.xbsl.runtime.ScriptBslImpl;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.google.auto.service.AutoService;

/** Часть окружения для объекта скрипта. */
@AutoService(IBslEnvironmentPart.class)
public final class ScriptBslEnvironmentPart implements IBslEnvironmentPart {
    /**
     * Built once when the class loads and shared by every lookup.
     */
    private final static IMetaObject SCRIPT_METAOBJECT =
            new ScriptRtMetaObject(new ScriptBslImpl());

    @Override
    public ITypesProvider getTypesProvider() {
        return ScriptTypeProvider.INSTANCE;
    }

    @Override
    public IMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode) {
        // Any other type spec yields null, and the compatibility mode is not consulted.
        return ScriptG5Type.INSTANCE.equals(ig5Type)
                ? SCRIPT_METAOBJECT
                : null;
    }
}
