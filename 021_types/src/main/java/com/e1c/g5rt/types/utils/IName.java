package com.e1c.g5rt.types.utils;

/**
 * Имя после разрешения пространства имен: либо простое имя {@link Name}, либо полное
 * квалифицированное {@link QName}.
 */
public interface IName {

    /**
     * Simple part of the name, without any namespace.
     */
    String getName();

    /**
     * How the name must be available in a namespace context: a qualified name needs its namespace
     * only used, a simple name needs it imported.
     */
    INamespaceContext.NsAvailability getNsAvailability();
}
