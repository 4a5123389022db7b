/*
 * Resolves a string for an interface method name in three steps: the thread's current locale, then
 * the thread's fallback locale, then the type's annotation default. Per-type loaders come from
 * AnnotationProcessTemplateSelector. When the collector clears one, it is built again on the next
 * call.
 */
package com.e1c.g5.i18n.internal;

import com.e1c.g5.i18n.ILocalizedStringLoader;
import com.e1c.g5.i18n.ThreadLocaleManager;

import java.lang.ref.SoftReference;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * LocaleStrategy loads localized strings of an interface and keeps
 * a softly referenced string loader per interface type.
 *
 */
public final class LocaleStrategy implements ILocalizedStringLoader {
    private final ConcurrentMap<Class<?>, SoftReference<ITypeStringLoader>> cache = new ConcurrentHashMap<>();
    private final AnnotationProcessTemplateSelector templateSelector = new AnnotationProcessTemplateSelector();

    public LocaleStrategy() {
    }

    @Override
    public String loadString(Class<?> itf, String key) {
        ITypeStringLoader typeLocale = null;

        final SoftReference<ITypeStringLoader> sRef = cache.get(itf);
        if (sRef != null) {
            typeLocale = sRef.get();
        }

        // Null means either first use or a cleared reference; two threads may build loaders for
        // the same type at once, and the later put replaces the earlier one.
        if (typeLocale == null) {
            typeLocale = templateSelector.buildTemplate(itf);
            cache.put(itf, new SoftReference<>(typeLocale));
        }

        final Locale locale = ThreadLocaleManager.getLocale();
        final String stringInCurrentLocale = typeLocale.findString(key, locale);
        if (stringInCurrentLocale != null) {
            return stringInCurrentLocale;
        }

        final Locale fallback = ThreadLocaleManager.getFallbackLocale();
        final String stringInFallbackLocale = typeLocale.findString(key, fallback);
        if (stringInFallbackLocale != null) {
            return stringInFallbackLocale;
        }

        // Reached only when neither locale yields the key; the result is null if the annotation
        // map lacks it too.
        return typeLocale.getStringFromAnnotation(key);
    }
}
