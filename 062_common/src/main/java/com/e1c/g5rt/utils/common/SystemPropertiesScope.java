/*
 * Gives each thread its own temporary layer over the JVM system properties. The first scope to
 * open replaces System.getProperties() with a ScopeProperties object whose defaults are the
 * original properties. A static counter tracks how many scopes are open across all threads, and
 * when the last one closes, the original object is installed again. Each scope pushes a per-thread
 * map of overrides and restores the previous map on close, so nested scopes in one thread unwind
 * when closed innermost first. Inside a scope, property writes and removals touch only that
 * thread's map.
 */
package com.e1c.g5rt.utils.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Scope for {@link System#getProperties() system properties} modifying.
 * Modified properties use in current thread only.
 *
 */
public class SystemPropertiesScope implements AutoCloseable {

    /**
     * Guards scopeCount together with the swapping of the global Properties object, so two threads
     * cannot each install a wrapper.
     */
    private static final Object syncObject = new Object();
    /**
     * Counts the scopes in all threads that are open and not yet closed; the constructor and close
     * check it against whether ScopeProperties is installed.
     */
    private static int scopeCount = 0;

    public static SystemPropertiesScope open() {
        return new SystemPropertiesScope();
    }

    private Map<Object, String> prevScopeValues;
    private boolean closed = false;

    private SystemPropertiesScope() {
        synchronized (syncObject) {
            Properties currentProperties = System.getProperties();
            ScopeProperties properties;
            // A wrapper is already installed, so this scope joins it and only the counter grows.
            if (currentProperties instanceof ScopeProperties) {
                properties = (ScopeProperties) currentProperties;
                if (scopeCount < 1) {
                    throw new IllegalStateException("Scope count less then 0");
                }
                ++scopeCount;
            } else {
                if (scopeCount != 0) {
                    throw new IllegalStateException("Scope count not equal 0");
                }
                // No scope is open anywhere, so the current properties are wrapped and become the
                // defaults for reads and for writes made outside a scope.
                properties = new ScopeProperties(currentProperties);
                System.setProperties(properties);
                scopeCount = 1;
            }
            // Keeps this thread's previous override map, or null if the thread had no open scope,
            // for close to restore.
            prevScopeValues = properties.newScope();
        }
    }

    @Override
    public void close() {
        synchronized (syncObject) {
            // A second close is ignored, so the counter drops only once per scope.
            if (closed) {
                return;
            }
            if (scopeCount < 1) {
                throw new IllegalStateException("Scope count less then 0");
            }
            ScopeProperties properties = (ScopeProperties) System.getProperties();
            // Restores the map that was current when this scope opened, so closing an outer scope
            // before an inner one drops the inner overrides too.
            properties.resetScope(prevScopeValues);
            --scopeCount;
            closed = true;
            // When the last scope in any thread closes, the original Properties object is put back
            // and all scope overrides disappear.
            if (scopeCount == 0) {
                System.setProperties(properties.getDefaults());
            }
        }
    }

    private static final class ScopeProperties extends Properties {

        /**
         * Holds each thread's current override map; a key mapped to null marks a property removed
         * in the scope.
         */
        private final ThreadLocal<Map<Object, String>> scopeValuesHolder = new ThreadLocal<>();

        public ScopeProperties(Properties defaults) {
            super(defaults);
        }

        public Properties getDefaults() {
            return defaults;
        }

        public Map<Object, String> newScope() {
            Map<Object, String> prevValues = scopeValuesHolder.get();
            // A new scope starts with a copy of the enclosing scope's overrides, so its changes do
            // not leak back after close.
            scopeValuesHolder.set(prevValues == null ? new HashMap<>() : new HashMap<>(prevValues));
            return prevValues;
        }

        public void resetScope(Map<Object, String> values) {
            scopeValuesHolder.set(values);
        }

        @Override
        public synchronized Object setProperty(String key, String value) {
            Map<Object, String> scopeValues = scopeValuesHolder.get();
            if (scopeValues != null) {
                super.setProperty(key, value);
                return scopeValues.put(key, value);
            } else {
                // With no scope open in this thread, the write goes to the original properties,
                // where all threads see it and it stays after the scopes close.
                return defaults.setProperty(key, value);
            }
        }

        @Override
        public String getProperty(String key) {
            Map<Object, String> scopeValues = scopeValuesHolder.get();
            // Using containsKey rather than a null check lets a null entry hide the default value.
            if (scopeValues != null && scopeValues.containsKey(key)) {
                return scopeValues.get(key);
            } else {
                return defaults.getProperty(key);
            }
        }

        @Override
        public synchronized Object remove(Object key) {
            Map<Object, String> scopeValues = scopeValuesHolder.get();
            if (scopeValues != null) {
                // A removal inside a scope stores a null override instead of deleting anything,
                // which leaves the defaults untouched.
                return scopeValues.put(key, null); //no super.remove(key);
            } else {
                return defaults.remove(key);
            }
        }

        @Override
        public Enumeration<?> propertyNames() {
            Map<Object, String> scopeValues = scopeValuesHolder.get();
            // Merges the names: default names with no override, plus overridden names whose value
            // is not null. For defaults a and b with overrides b=2 and c=null, the result is a and
            // b.
            if (scopeValues != null && scopeValues.size() > 0) {
                List<String> result = new ArrayList<>();

                Enumeration<?> defaultNames = defaults.propertyNames();
                while (defaultNames.hasMoreElements()) {
                    String name = (String) defaultNames.nextElement();
                    if (!scopeValues.containsKey(name)) {
                        result.add(name);
                    }
                }

                for (Map.Entry<Object, String> entry : scopeValues.entrySet()) {
                    if (entry.getValue() != null) {
                        result.add((String) entry.getKey());
                    }
                }

                return result.size() == 0 ? Collections.emptyEnumeration() : Collections.enumeration(result);
            } else {
                return defaults.propertyNames();
            }
        }

        @Override
        public Set<String> stringPropertyNames() {
            Map<Object, String> scopeValues = scopeValuesHolder.get();
            // Does the same merge as propertyNames but returns a set.
            if (scopeValues != null && scopeValues.size() > 0) {
                Set<String> result = new HashSet<>();

                for (String name : defaults.stringPropertyNames()) {
                    if (!scopeValues.containsKey(name)) {
                        result.add(name);
                    }
                }

                for (Map.Entry<Object, String> entry : scopeValues.entrySet()) {
                    if (entry.getValue() != null) {
                        result.add((String) entry.getKey());
                    }
                }

                return result;
            } else {
                return defaults.stringPropertyNames();
            }
        }
    }

}
