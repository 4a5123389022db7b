package com.e1c.g5.i18n.internal;

import java.util.Locale;
import java.util.Map;

/**
 * Loads the strings of a message interface for a locale from its resources.
 */
interface IResourceLoader {
    /**
     * @return the strings keyed by method name; empty when the locale has no resources
     */
    Map<String, String> loadPropertiesFromResources(Class<?> interfaceType, Locale locale);
}
