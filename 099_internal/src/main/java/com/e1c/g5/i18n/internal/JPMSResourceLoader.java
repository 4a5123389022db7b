/*
 * Loads the strings of an interface for a locale by reading one properties file through the
 * interface's module, using the reflective handles in JigsawReflection. The resource name is the
 * class name with slashes, then an underscore and the language when there is one, then
 * .properties. A reflection failure, a missing file or a read error each yields the shared empty
 * map. Every key in the file is returned, not only method names.
 */
package com.e1c.g5.i18n.internal;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

public final class JPMSResourceLoader implements IResourceLoader {
    private static final HashMap<String, String> EMPTY = new HashMap<>(0);

    @Override
    public HashMap<String, String> loadPropertiesFromResources(Class<?> interfaceType, Locale locale) {
        final Object itfModule = JigsawReflection.getModule(interfaceType);
        final String r_name = toResourceName(interfaceType, locale);

        final InputStream stream;
        try {
            // getResourceAsStream is invoked reflectively on the module object; ClassCastException
            // is caught as well, for a result that is not a stream.
            stream = (InputStream) JigsawReflection.MODULE_GET_RESOURCE_AS_STREAM_METHOD.invoke(itfModule, r_name);
        } catch (IllegalAccessException | InvocationTargetException | ClassCastException e) {
            return EMPTY;
        }

        if (stream == null) {
            return EMPTY;
        }

        // the properties file is read as UTF-8
        try (InputStream in = stream; InputStreamReader streamReader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // Loading from a Reader keeps the characters as decoded by the UTF-8 reader, instead
            // of the ISO-8859-1 decoding that load(InputStream) applies.
            Properties properties = new Properties();
            properties.load(streamReader);
            HashMap<String, String> result = new HashMap<>();
            for (Map.Entry<Object, Object> entry : properties.entrySet())
            {
                // The casts hold because Properties.load stores only String keys and values.
                result.put((String)entry.getKey(), (String)entry.getValue());
            }
            return result;
        } catch (IOException ex) {
            return EMPTY;
        }
    }

    private static String toResourceName(Class<?> itf, Locale locale) {
        // Example: com.e1c.g5.i18n.IFoo with locale de_DE gives base com/e1c/g5/i18n/IFoo, then
        // IFoo_de, then com/e1c/g5/i18n/IFoo_de.properties.
        final String base_name = itf.getName().replace('.', '/');
        return toBundleName(base_name, locale) + ".properties";
    }

    public static String toBundleName(String baseName, Locale locale) {
        // Locale.ROOT is compared by identity, and any locale with an empty language also gets the
        // base name; only the language is appended, so de_DE and de_AT read the same file.
        if (locale != Locale.ROOT) {
            final String language = locale.getLanguage();
            if (language.isEmpty() == false) {
                final StringBuilder rc = new StringBuilder(baseName);
                rc.append('_').append(language);
                return rc.toString();
            }
        }
        return baseName;
    }
}
