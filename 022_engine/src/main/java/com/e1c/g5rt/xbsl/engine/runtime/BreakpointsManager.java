/*
 * Stores breakpoints for each module id, with one breakpoint per line number, in nested
 * ConcurrentHashMaps. A put with a line that already has a breakpoint replaces it.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.core.debug.IBreakpoint;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import java8.util.Maps;

class BreakpointsManager<T extends IBreakpoint> {
    public void put(String moduleId, T breakpoint) {
        // The per-module map is created on the first put for that module.
        Map<Integer, T> storage = Maps.computeIfAbsent(breakpoints, moduleId, key -> new ConcurrentHashMap<>());
        // The key is the breakpoint's own line number, so a later breakpoint on the same line
        // overwrites the earlier one.
        storage.put(breakpoint.getLineNumber(), breakpoint);
    }

    @Nullable
    public T get(String moduleId, int line) {
        Map<Integer, T> storage = breakpoints.get(moduleId);
        if (storage == null) {
            return null;
        }
        return storage.get(line);
    }

    public void remove(String moduleId, int line) {
        Map<Integer, T> storage = breakpoints.get(moduleId);
        if (storage == null) {
            return;
        }
        // Removing the last breakpoint leaves an empty map for the module, and only
        // clear(moduleId) drops it.
        storage.remove(line);
    }

    public void clear(String moduleId) {
        breakpoints.remove(moduleId);
    }

    public void clear() {
        breakpoints.clear();
    }

    public boolean hasBreakpoints(String moduleId) {
        // This checks only that a map exists for the module, so it stays true after all its
        // breakpoints are removed one by one.
        return breakpoints.containsKey(moduleId);
    }

    public Collection<T> getAll(String moduleId) {
        Map<Integer, T> storage = breakpoints.get(moduleId);
        if (storage == null) {
            return Collections.emptyList();
        }
        // Returns the live values view of the module's map, so it reflects later puts and removes.
        return storage.values();
    }

    private final Map<String, Map<Integer, T>> breakpoints = new ConcurrentHashMap<>();
}
