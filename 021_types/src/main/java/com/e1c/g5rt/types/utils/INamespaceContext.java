/*
 * Defines how a parser decides which namespaces a name may come from and how competing candidates
 * are ranked. An implementation reports which namespaces are in use and which are imported,
 * resolves parsed namespaces and qualified names against a registry, and gives each namespace a
 * priority. The static helpers compute priority and scope-based visibility from a current
 * namespace, and the factories return prebuilt contexts. Namespaces are handled as terms with
 * English and Russian forms, and the checks here match either form.
 */
package com.e1c.g5rt.types.utils;

import com.e1c.annotations.Nullable;

/**
 * Тут хранится контекст пространства имен для парсера.
 * Он определяет, какие пространства имен используются (есть только квалифицированные имена),
 * а какие имеются в импорте (есть квалифицированные и неквалифицированные имена),
 * а также возвращает приоритетность пространств имен
 */
public interface INamespaceContext {
    /**
     * Outcome of getAvailability: None when neither form is in use, Qualified when used but not
     * imported, Unqualified when used and imported.
     */
    enum NsAvailability {
        None,
        Qualified,
        Unqualified
    }

    @Nullable
    NamespaceTerm getCurrentNamespace();

    boolean isNamespaceUsing(Namespace namespace);

    /**
     * Проверяет импортированность пространства имен
     */
    boolean isNamespaceImported(Namespace namespace);

    Namespace resolve(INamespaceRegistry namespaceRegistry, PNamespace namespace);

    QName resolve(INamespaceRegistry namespaceRegistry, PQName qName);

    /**
     * Возвращает приоритет из контекста
     */
    int getPriority(Namespace namespace);

    /**
     * Checks run in a fixed order, so a namespace nested in std gets 20 even if it is the current
     * one. Otherwise the current namespace gets 0, the same project as either language form of the
     * current namespace gets 5, and anything else gets 10. currentNamespace must not be null,
     * because it is dereferenced directly.
     */
    static int priority(NamespaceTerm currentNamespace, Namespace namespace) {
        if (NamespaceUtils.isNestedInStd(namespace)) {
            return STD_NAMESPACE_PRIORITY;
        }
        if (currentNamespace.hasValue(namespace)) {
            return CURRENT_NAMESPACE_PRIORITY;
        }
        Namespace projectNs = namespace.getProjectNamespace();
        if (projectNs.equals(currentNamespace.en().getProjectNamespace()) ||
                projectNs.equals(currentNamespace.ru().getProjectNamespace())) {
            return CURRENT_PROJECT_NAMESPACE_PRIORITY;
        }
        return OTHER_PROJECT_NAMESPACE_PRIORITY;
    }

    /**
     * A namespace nested in sys is never visible. Otherwise GLOBAL is always visible, and LOCAL
     * and TYPE never are here. SUBSYSTEM needs a matching subsystem namespace in English or
     * Russian, and any other scope needs a matching project namespace in either language.
     */
    static boolean isVisibleInNsWithScope(NamespaceTerm currentNamespace, NamespaceTerm namespace, VisibilityScope scope) {
        if (NamespaceUtils.isNestedInSys(namespace)) {
            return false;
        }
        if (scope == VisibilityScope.GLOBAL) {
            return true;
        }
        if (scope == VisibilityScope.LOCAL || scope == VisibilityScope.TYPE) {
            return false;
        }
        if (scope == VisibilityScope.SUBSYSTEM) {
            return currentNamespace.en().getSubsystemNamespace().equals(namespace.en().getSubsystemNamespace()) ||
                    currentNamespace.ru().getSubsystemNamespace().equals(namespace.ru().getSubsystemNamespace());
        }

        return currentNamespace.en().getProjectNamespace().equals(namespace.en().getProjectNamespace()) ||
                currentNamespace.ru().getProjectNamespace().equals(namespace.ru().getProjectNamespace());
    }

    /**
     * Variant without a current namespace: only std (20) versus everything else (10).
     */
    static int priority(Namespace namespace) {
        if (NamespaceUtils.isNestedInStd(namespace)) {
            return STD_NAMESPACE_PRIORITY;
        }
        return OTHER_PROJECT_NAMESPACE_PRIORITY;
    }

    /**
     * Текущее пространство имен
     */
    int CURRENT_NAMESPACE_PRIORITY = 0;
    /**
     * Текущее пространство имен проекта
     */
    int CURRENT_PROJECT_NAMESPACE_PRIORITY = 5;
    /**
     * Любое другое пространство имен проекта
     */
    int OTHER_PROJECT_NAMESPACE_PRIORITY = 10;

    /**
     * Пространство имен Языка
     */
    int STD_NAMESPACE_PRIORITY = 20;

    static INamespaceContext allImported(NamespaceTerm currentNamespace) {
        return new AllImportedNamespaceContext(currentNamespace, false);
    }

    static INamespaceContext allVisible(INamespaceContext ownContext) {
        return new AllVisibleNamespaceContextWrapper(ownContext);
    }

    /**
     * The SamePriority factories differ only in the flags and the optional current namespace they
     * pass; allUsingSamePriorityExceptStd and allVisibleSamePriorityExceptStd(currentNamespace)
     * pass identical arguments.
     */
    static INamespaceContext allVisibleSamePriority() {
        return new SamePriorityNamespaceContext(false, true, false);
    }

    static INamespaceContext allVisibleSamePriorityExceptStd() {
        return new SamePriorityNamespaceContext(false, false, false);
    }

    static INamespaceContext allVisibleSamePriorityExceptStd(NamespaceTerm currentNamespace) {
        return new SamePriorityNamespaceContext(currentNamespace, false, false, false);
    }

    static INamespaceContext allImportedVisibleSamePriority() {
        return new SamePriorityNamespaceContext(true, true, false);
    }

    static INamespaceContext allImportedVisibleSamePriority(boolean include_sys) {
        return new SamePriorityNamespaceContext(true, true, include_sys);
    }

    static INamespaceContext allImportedVisibleSamePriority(NamespaceTerm currentNamespace) {
        return new SamePriorityNamespaceContext(currentNamespace, true, true, false);
    }

    static INamespaceContext allImportedVisibleSamePriorityExceptStd(NamespaceTerm currentNamespace) {
        return new SamePriorityNamespaceContext(currentNamespace, true, false, false);
    }

    /**
     * Passes an explicit null current namespace to the four-argument constructor.
     */
    static INamespaceContext allImportedVisibleSamePriorityExceptStd() {
        return new SamePriorityNamespaceContext(null, true, false, false);
    }

    static INamespaceContext allUsingSamePriorityExceptStd(NamespaceTerm currentNamespace) {
        return new SamePriorityNamespaceContext(currentNamespace, false, false, false);
    }

    boolean isVisible(NamespaceTerm namespace, VisibilityScope scope);

    default <T extends IQNamed & IHaveVisibilityScope> boolean isVisible(T name) {
        return isVisible(name.getQNames().getNamespace(), name.getVisibilityScope());
    }

    /**
     * Import only counts for a namespace that is in use: one imported but not in use in either
     * language yields None.
     */
    default NsAvailability getAvailability(NamespaceTerm namespace) {
        if (isNamespaceUsing(namespace.en()) || isNamespaceUsing(namespace.ru())) {
            if (isNamespaceImported(namespace.en()) || isNamespaceImported(namespace.ru())) {
                return NsAvailability.Unqualified;
            }
            return NsAvailability.Qualified;
        }

        return NsAvailability.None;
    }

    default NsAvailability getAvailability(IQNamed name) {
        return getAvailability(name.getQNames().getNamespace());
    }
}
