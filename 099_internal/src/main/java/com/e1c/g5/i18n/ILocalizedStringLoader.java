package com.e1c.g5.i18n;

/**
 * Loads the localized string of a message interface method.
 */
public interface ILocalizedStringLoader {
    /**
     * @param itf the message interface
     * @param key the method name
     * @return the string for the current thread's locale, or null when there is none
     */
    String loadString(Class<?> itf, String key);
}
