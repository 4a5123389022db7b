/*
 * Loads the strings of an interface for a locale through ResourceBundle, taking one entry per
 * public method name of the interface. The bundle is found with the interface's own class loader
 * and ResourceBundleControl. A missing bundle or key yields the shared empty map instead of a
 * partial result.
 */
package com.e1c.g5.i18n.internal;

import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class ClassicResourceLoader implements IResourceLoader {
    private static final HashMap<String, String> EMPTY = new HashMap<>(0);

    @Override
    public Map<String, String> loadPropertiesFromResources(final Class<?> interfaceType, Locale locale) {

        final Method[] methods = interfaceType.getMethods();
        // Sized to the method count because at most one entry is stored per method name;
        // overloaded methods share one key.
        final HashMap<String, String> result = new HashMap<>(methods.length);

        try {
            final ResourceBundle bundle = getBundle(interfaceType, locale);
            if (bundle != null)
            {
                for (int i = 0; i < methods.length; i++) {
                    final String name = methods[i].getName();
                    // getString throws MissingResourceException when any method name lacks a key,
                    // so one absent key discards the whole map.
                    result.put(name, bundle.getString(name));
                }
            }
            else
            {
                return EMPTY;
            }
        } catch (MissingResourceException e) {
            // Returns the single static map, so every failed load hands back the same instance.
            return EMPTY;
        }

        return result;
    }

    private static ResourceBundle getBundle(final Class<?> itf, Locale locale) {
        // The class loader is fetched inside doPrivileged so that a security manager check on
        // getClassLoader runs with this code's permissions.
        final ClassLoader classLoader = AccessController.doPrivileged(new PrivilegedAction<ClassLoader>() {
            @Override
            public ClassLoader run() {
                return itf.getClassLoader();
            }
        });
        return ResourceBundle.getBundle(itf.getName(), locale, classLoader, new ResourceBundleControl());
    }
}
