/*
 * Caches strings for one interface type in two forms: resource strings per language code, and
 * default strings taken from each non-static method's DefaultString annotation. findString loads a
 * language at most once under syncObj and then reads it without the lock. getStringFromAnnotation
 * fills the annotation map once, on first use. The cache key is only the language, so locales that
 * differ only in country share one entry, loaded with whichever locale asked first.
 */
package com.e1c.g5.i18n.internal;

import com.e1c.g5.i18n.DefaultString;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class DefaultAnnotationTypeLocaleCache implements ITypeStringLoader {
    private final ConcurrentMap<String, Map<String, String>> cache = new ConcurrentHashMap<>();
    private final Class<?> type;
    private final IResourceLoader resounceLoader;
    private final Object syncObj = new Object();
    private final HashMap<String, String> annotation = new HashMap<>();
    private volatile boolean isAnnotationLoaded;
    /**
     * Plain copy of isAnnotationLoaded, read on the fast path; when it reads false, the volatile
     * flag is checked again, before and inside the lock.
     */
    private boolean isAnnotationLoadedFastCheck;

    public DefaultAnnotationTypeLocaleCache(Class<?> type, IResourceLoader resounceLoader) {
        this.type = type;
        this.resounceLoader = resounceLoader;
    }

    @Override
    public String findString(String key, Locale locale) {
        final String lang = locale.getLanguage();
        Map<String, String> properties = cache.get(lang);

        // already loaded properties are read without taking the lock;
        // the lock is only entered when the language is not cached yet.

        if (properties == null) {
            synchronized (syncObj) {
                // Rechecked under the lock because another thread may have stored this language
                // after the unlocked get; for example, two threads asking for de load it only
                // once.
                if (!cache.containsKey(lang)) {
                    properties = resounceLoader.loadPropertiesFromResources(type, locale);
                    cache.put(lang, properties);
                } else {
                    properties = cache.get(lang);
                }
            }
        }
        return properties.get(key);
    }

    private void loadDefaultStringsFromAnnotation(Method[] methods) {
        // much methods, but only first needed check. Really, second check needed,
        // because much thread may be proceed into lock section.
        if (!isAnnotationLoaded) {
            synchronized (syncObj) {
                if (!isAnnotationLoaded) {
                    for (final Method method : methods) {
                        if (!Modifier.isStatic(method.getModifiers())) {
                            // Keyed by method name, so of several overloads the last one seen
                            // supplies the value.
                            annotation.put(method.getName(), method.getAnnotation(DefaultString.class).value());
                        }
                    }
                    // Both flags are set only after the map has been filled.
                    isAnnotationLoaded = true;
                    isAnnotationLoadedFastCheck = true;
                }
            }
        }
    }

    @Override
    public String getStringFromAnnotation(String key) {
        if (!isAnnotationLoadedFastCheck) {
            loadDefaultStringsFromAnnotation(type.getMethods());
        }
        return annotation.get(key);
    }
}
