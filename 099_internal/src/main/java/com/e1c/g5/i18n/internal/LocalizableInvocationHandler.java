/*
 * Serves as the dynamic proxy handler for localizable interfaces. Every call on the proxy becomes
 * a string lookup keyed by the called method's name. When the call has arguments, they are
 * formatted into the string with MessageFormat in the thread's current locale.
 */
package com.e1c.g5.i18n.internal;

import com.e1c.g5.i18n.ILocalizedStringLoader;
import com.e1c.g5.i18n.ThreadLocaleManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Locale;

public final class LocalizableInvocationHandler implements InvocationHandler {
    private final ILocalizedStringLoader loader;

    public LocalizableInvocationHandler(final ILocalizedStringLoader loader) {
        if (loader == null) {
            throw new IllegalArgumentException("LocalizedStringLoader mast not be null.");
        }
        this.loader = loader;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // The proxy's first implemented interface is the type whose strings are looked up, so a
        // proxy over several interfaces always uses the first one.
        final Class<?> itf = proxy.getClass().getInterfaces()[0];
        final String key = method.getName();

        if (itf == null) {
            throw new IllegalArgumentException("itf must not be null.");
        }
        if ((key == null) || key.isEmpty()) {
            throw new IllegalArgumentException("message key must not be null or empty.");
        }

        String str = loader.loadString(itf, key);

        // only format when the proxied method received arguments
        if (args != null && args.length > 0) {
            // Example: with an English locale, pattern Found {0} files and args [1234] give Found
            // 1,234 files; a call with no arguments returns the pattern unparsed, so quotes and
            // braces stay literal.
            str = formatMessage(str, ThreadLocaleManager.getLocale(), args);
        }

        return str;
    }

    private String formatMessage(final String pattern,
            final Locale locale,
            final Object[] args) {
        // A new MessageFormat is built on each call, since the pattern differs per key and
        // MessageFormat instances are not synchronized.
        final MessageFormat messageformat = new MessageFormat(pattern, locale);
        return messageformat.format(args);
    }
}
