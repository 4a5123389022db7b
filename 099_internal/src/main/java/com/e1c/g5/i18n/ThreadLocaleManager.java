package com.e1c.g5.i18n;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Holds the locales of the current thread, ordered by preference: the first is the locale of the
 * messages, the second the fallback locale. A thread without locales uses the default locale of
 * the JVM, falling back to English.
 */
public final class ThreadLocaleManager {
    public static final Locale RUSSIAN = new Locale("ru");

    private static final ThreadLocal<List<Locale>> LOCALES = ThreadLocal.withInitial(Collections::emptyList);

    private ThreadLocaleManager() {
    }

    public static Locale getLocale() {
        final List<Locale> locales = LOCALES.get();
        // An empty list, the initial state of every thread, means the JVM default locale.
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }

    public static Locale getFallbackLocale() {
        final List<Locale> locales = LOCALES.get();
        // With fewer than two locales the fallback is always English, even when the first locale
        // is English.
        return locales.size() > 1 ? locales.get(1) : Locale.ENGLISH;
    }

    static List<Locale> getLocales() {
        return LOCALES.get();
    }

    static void setLocales(List<Locale> locales) {
        // The list is kept as given, not copied; a null list would make both getters throw
        // NullPointerException.
        LOCALES.set(locales);
    }
}
