package com.e1c.g5.i18n.internal;

import java.util.Locale;

/**
 * The strings of one message interface.
 */
public interface ITypeStringLoader {
    /**
     * @return the string of the method in the locale's resources, or null
     */
    String findString(String key, Locale locale);

    /**
     * @return the string of the method given by its annotation
     */
    String getStringFromAnnotation(String key);
}
