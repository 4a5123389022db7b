/*
 * Keeps compiled debug data keyed by debug module id: registerDebugInfo stores an entry and
 * replaces any earlier one with the same id, and getByModuleId returns it, or null when nothing
 * was registered under that id.
 */
package com.e1c.g5rt.executor.modules.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.xbsl.api.DebugInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Отладочная информация исполняемых модулей.
 */
public final class ExecutorDebugInfoProvider {

    /** Скомпилированные отладочные данные по идентификаторам модулей. */
    private final Map<String, DebugInfo> infos;

    public ExecutorDebugInfoProvider() {
        this.infos = new HashMap<>();
    }

    public void registerDebugInfo(DebugInfo debugInfo) {
        infos.put(debugInfo.getDebugModuleId(), debugInfo);
    }

    @Nullable
    public DebugInfo getByModuleId(String moduleId) {
        return infos.get(moduleId);
    }

}
