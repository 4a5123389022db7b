/*
 * Static helpers that put one or more locales into a new mutable list, or turn language codes into
 * locales with the language-only Locale constructor first; one more helper builds a one-entry map.
 * Each call returns a fresh collection sized to its contents.
 */
package com.e1c.g5.i18n.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class LocalesHelper {
    public static List<Locale> listOf(List<String> lang) {
        final List<Locale> result = new ArrayList<>(lang.size());
        for (final String language : lang) {
            // new Locale(language) sets only the language and lowercases it, so a string such as
            // en_US is kept whole as the language rather than split into language and country.
            result.add(new Locale(language));
        }
        return result;
    }

    public static List<Locale> listOf(String lang) {
        final List<Locale> result = new ArrayList<>(1);
        result.add(new Locale(lang));
        return result;
    }

    public static List<Locale> listOf(Locale lang) {
        final List<Locale> result = new ArrayList<>(1);
        // The locale is stored as given; a null element is accepted.
        result.add(lang);
        return result;
    }

    public static List<Locale> listOf(String[] lang) {
        final List<Locale> result = new ArrayList<>(lang.length);
        for (final String language : lang) {
            result.add(new Locale(language));
        }
        return result;
    }

    public static Map<Locale, Locale> mapOf(Locale key, Locale value) {
        final HashMap<Locale, Locale> result = new HashMap<>(1);
        result.put(key, value);
        return result;
    }

    public static List<Locale> listOf(Locale first, Locale second) {
        final List<Locale> result = new ArrayList<>(2);
        result.add(first);
        result.add(second);
        return result;
    }
}
