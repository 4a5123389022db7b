/*
 * Caches strings per language code for one interface type. The language of
 * ThreadLocaleManager.RUSSIAN is served from each non-static method's RuString annotation, and
 * every other language comes from the resource loader. Both paths write into the same cache map
 * under syncObj, and the annotation strings also serve as the default from
 * getStringFromAnnotation. A lookup checks the cache, loads the language if it is absent, then
 * reads it.
 */
package com.e1c.g5.i18n.internal;

import com.e1c.g5.i18n.RuString;
import com.e1c.g5.i18n.ThreadLocaleManager;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class RuAnnotationTypeLocaleCache implements ITypeStringLoader {
    private final ConcurrentMap<String, Map<String, String>> cache = new ConcurrentHashMap<>();
    private final Class<?> type;
    private final IResourceLoader resourceLoader;
    private final Object syncObj = new Object();
    private final String ruLang = ThreadLocaleManager.RUSSIAN.getLanguage();
    private volatile boolean isAnnotationLoaded = false;
    private boolean isAnnotationLoadedFastCheck = false;

    public RuAnnotationTypeLocaleCache(Class<?> type, IResourceLoader resourceLoader) {
        this.type = type;
        this.resourceLoader = resourceLoader;
    }

    @Override
    public String findString(String key, Locale locale) {

        // Keyed by language only, so locales such as de and de_CH share one entry.
        if (!cache.containsKey(locale.getLanguage())) {
            loadPropertiesFor(locale);
        }

        // (!) the cache has to have already loaded properties
        Map<String, String> properties = cache.get(locale.getLanguage());
        return properties.get(key);
    }

    private void loadPropertiesFor(Locale locale) {
        final String lang = locale.getLanguage();
        // Matches by language alone, so any locale whose language equals ruLang takes the
        // annotation path, whatever its country.
        final boolean isRuRequested = lang.equals(ruLang);

        if (isRuRequested) {
            loadRuPropertiesFromAnnotation();
        } else {
            synchronized (syncObj) {
                // Rechecked under the lock so a language requested by several threads at once is
                // loaded only once.
                if (!cache.containsKey(lang)) {
                    cache.put(lang, resourceLoader.loadPropertiesFromResources(type, locale));
                }
            }
        }
    }

    private void loadRuPropertiesFromAnnotation() {
        // much methods, but only first needed check. Really, second check needed,
        // because much thread may be proceed into lock section.
        if (!isAnnotationLoaded) {
            synchronized (syncObj) {
                if (!isAnnotationLoaded) {
                    final Method[] methods = type.getMethods();

                    final HashMap<String, String> properties = new HashMap<>(methods.length);
                    for (final Method method : methods) {
                        if (!Modifier.isStatic(method.getModifiers())) {
                            // Overloads share a name, so the last one seen supplies the value.
                            properties.put(method.getName(), method.getAnnotation(RuString.class).value());
                        }
                    }
                    // The map is stored under ruLang before the flags are set, so the later reads
                    // of cache.get(ruLang) find an entry.
                    cache.put(ruLang, properties);
                    isAnnotationLoaded = true;
                    isAnnotationLoadedFastCheck = true;
                }
            }
        }
    }

    @Override
    public String getStringFromAnnotation(String key) {
        if (!isAnnotationLoadedFastCheck) {
            loadRuPropertiesFromAnnotation();
        }
        // Valid even when no lookup in ruLang has happened yet, because the load above puts the
        // ruLang entry first.
        return cache.get(ruLang).get(key);
    }
}
