package com.e1c.g5.i18n.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches java.lang.Module by reflection, so that the code also loads on Java 8, where it is absent.
 */
final class JigsawReflection {
    /**
     * Null on Java 8, where Class has no getModule.
     */
    private static final Method CLASS_GET_MODULE_METHOD = findMethod(Class.class, "getModule");

    /**
     * Module.getResourceAsStream(String); null before Java 9.
     */
    static final Method MODULE_GET_RESOURCE_AS_STREAM_METHOD = CLASS_GET_MODULE_METHOD == null ? null
            : findMethod(CLASS_GET_MODULE_METHOD.getReturnType(), "getResourceAsStream", String.class);

    private JigsawReflection() {
    }

    static boolean javaLessThan9() {
        // Keyed on the second lookup, which is null whenever getModule is absent.
        return MODULE_GET_RESOURCE_AS_STREAM_METHOD == null;
    }

    /**
     * @return the module of the class, or null when it cannot be had
     */
    static Object getModule(Class<?> type) {
        try {
            // Only valid from Java 9 on: before that the method field is null and this throws
            // NullPointerException.
            return CLASS_GET_MODULE_METHOD.invoke(type);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }

    private static Method findMethod(Class<?> type, String name, Class<?>... parameterTypes) {
        try {
            return type.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            // Absence is expected on older runtimes, so it yields null instead of failing class
            // initialization.
            return null;
        }
    }
}
