/*
 * Builds the fixed tree of base standard namespaces as constants. Each term below the root is made
 * with createInner from the root, or from the annotations term for scopes and checks, and STD_NS
 * lists all of them.
 */
package com.e1c.g5rt.types.base;

import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Базовые пространства имен стандартной библиотеки. Типы из них доступны без импорта.
 */
public final class StdBaseNs {

    /**
     * The root standard namespace, the same term as {@link NamespaceUtils#STD_NAMESPACE}.
     */
    public static final NamespaceTerm STD = NamespaceUtils.STD_NAMESPACE;

    /**
     * Inner terms read their parent while static fields initialise, which happens in textual
     * order, so each must stay below the field it is created from.
     */
    public static final NamespaceTerm STD_TIME = STD.createInner("Time", "Время");

    public static final NamespaceTerm STD_COLLECTIONS = STD.createInner("Collections", "Коллекции");

    public static final NamespaceTerm STD_REFLECTION = STD.createInner("Reflection", "Отражение");

    public static final NamespaceTerm STD_REGULAR_EXPRESSIONS =
        STD.createInner("RegularExpressions", "РегулярныеВыражения");

    public static final NamespaceTerm STD_ANNOTATIONS = STD.createInner("Annotations", "Аннотации");

    /**
     * Nested one level deeper, under the annotations term rather than the root.
     */
    public static final NamespaceTerm STD_ANNOTATIONS_SCOPES = STD_ANNOTATIONS.createInner("Scopes", "Области");

    public static final NamespaceTerm STD_ANNOTATIONS_CHECKS = STD_ANNOTATIONS.createInner("Checks", "Проверки");

    public static final NamespaceTerm STD_INTERNAL_FUNCTIONALITY =
        STD.createInner("InternalFunctionality", "ВнутренняяФункциональность");

    /**
     * Every base standard namespace, in declaration order.
     */
    public static final List<NamespaceTerm> STD_NS = ImmutableList.of(
        STD,
        STD_TIME,
        STD_COLLECTIONS,
        STD_REFLECTION,
        STD_REGULAR_EXPRESSIONS,
        STD_ANNOTATIONS,
        STD_ANNOTATIONS_SCOPES,
        STD_ANNOTATIONS_CHECKS,
        STD_INTERNAL_FUNCTIONALITY
    );

    /**
     * Holds only constants, so no instance is made.
     */
    private StdBaseNs() {
    }
}
