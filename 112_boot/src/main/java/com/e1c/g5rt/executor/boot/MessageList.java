/*
 * Looks up user-facing messages by key in the "messages" resource bundle, loaded once at class
 * initialization. Parameterized messages substitute their argument into the pattern with
 * MessageFormat.
 */
package com.e1c.g5rt.executor.boot;

import java.text.MessageFormat;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public final class MessageList
{

    /**
     * A missing bundle fails class initialization, so the first call to any method here throws.
     */
    private static final ResourceBundle resourceBundle = PropertyResourceBundle
        .getBundle("messages");

    private MessageList()
    {
        // nothing
    }

    public static String debug_port_not_provided()
    {
        // A key absent from the bundle makes getString throw MissingResourceException.
        return resourceBundle.getString("debug_port_not_provided");
    }

    public static String modules_path_not_provided()
    {
        return resourceBundle.getString("modules_path_not_provided");
    }

    public static String invalid_debug_port_format(String debugPort)
    {
        return MessageFormat
            .format(resourceBundle.getString("invalid_debug_port_format"), debugPort);
    }

    static String property_is_undefined(String propertyName)
    {
        return MessageFormat
            .format(resourceBundle.getString("property_is_undefined"), propertyName);
    }

    static String failed_to_load()
    {
        return resourceBundle.getString("failed_to_load");
    }

    static String cannot_determine_version()
    {
        return resourceBundle.getString("cannot_determine_version");
    }

    static String print_banner(String version)
    {
        // MessageFormat treats single quotes in patterns as quoting, so literal apostrophes in
        // these entries must be doubled.
        return MessageFormat.format(resourceBundle.getString("print_banner"), version);
    }

    static String help(String version)
    {
        return MessageFormat.format(resourceBundle.getString("help"), version);
    }

}
