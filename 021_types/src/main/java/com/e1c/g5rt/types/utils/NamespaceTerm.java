package com.e1c.g5rt.types.utils;

import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.G5Utils;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.google.common.base.Preconditions;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Class represents namespace term. NamespaceTerm is a pair of two namespaces in english and russian languages.
 * <p>
 * Namespaces in english and russian languages has the same namespaceTerm:
 * {Object} and {Объект}
 * <p>
 * Namespaces in english and russian languages may have different namespaceTerms:
 * {Object/InfoRegister.Table.Error} ,
 * {Объект/РегистрСведений.Таблица.Ошибка}
 * <p>
 *
 */
public abstract class NamespaceTerm implements Serializable {

    /**
     * Static cache for NamespaceTerms that have deduplicated references for same values.
     */
    private static final Cache<NamespaceTerm, NamespaceTerm> DEDUPLICATE_CACHE = CacheBuilder.newBuilder().maximumSize(1_000).build();

    /**
     * <p>
     * Constructs single-language namespaceTerm instance with given namespace as string.
     *
     * @param namespace for namespace term
     * @return namespaceTerm instance
     */
    public static NamespaceTerm create(String namespace) {
        G5Preconditions.checkIsNotNullOrEmpty(namespace);
        return create(Namespace.create(namespace));
    }

    /**
     * <p>
     * Constructs single-language namespace namespaceTerm instance with given namespace.
     *
     * @param namespace for namespace term
     * @return namespaceTerm instance
     */
    public static NamespaceTerm create(Namespace namespace) {
        return create(namespace, namespace);
    }

    /**
     * <p>
     * Constructs namespaceTerm instance with given namespaces as strings.
     *
     * @param enNamespace for namespace term in english language
     * @param ruNamespace for namespace term in russian language
     * @return namespaceTerm instance
     * @throws IllegalArgumentException if given namespaces have different project namespaces
     */
    public static NamespaceTerm create(String enNamespace, String ruNamespace) {
        G5Preconditions.checkIsNotNullOrEmpty(enNamespace);
        G5Preconditions.checkIsNotNullOrEmpty(ruNamespace);
        return create(Namespace.create(enNamespace), Namespace.create(ruNamespace));
    }

    /**
     * <p>
     * Constructs namespaceTerm instance with given namespaces.
     *
     * @param enNamespace for namespace term in english language
     * @param ruNamespace for namespace term in russian language
     * @return namespaceTerm instance
     * @throws IllegalArgumentException if given namespaces have different project namespaces
     */
    public static NamespaceTerm create(Namespace enNamespace, Namespace ruNamespace) {
        NamespaceTerm namespaceTerm;
        // Equal namespaces collapse to a single-language term, so create(x, x) and create(x) give
        // equal terms with the same serialized form.
        if (!ruNamespace.equals(enNamespace)) {
            // A two-language term requires both namespaces to share one project namespace,
            // otherwise IllegalArgumentException.
            Preconditions.checkArgument(
                    enNamespace.getProjectNamespace().equals(ruNamespace.getProjectNamespace()));
            namespaceTerm = new TwoLangNamespaceTerm(enNamespace, ruNamespace);
        } else {
            namespaceTerm = new SingleLangNamespaceTerm(enNamespace);
        }
        // Skip deduplication in assert mode.
        if (G5Utils.isAssertsEnabled()) {
            return namespaceTerm;
        }
        try {
            // Equal terms built while the entry is cached come back as the one shared instance,
            // which is at most 1,000 entries; the loader only returns the term just built, so the
            // wrapped ExecutionException is not expected in practice.
            return DEDUPLICATE_CACHE.get(namespaceTerm, () -> namespaceTerm);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        }
    }

    private static final String DELIMITER = "/";

    /**
     * Reads serialized namespaceTerm value.
     *
     * @see NamespaceTerm#serializeToString()
     */
    public static NamespaceTerm fromString(String serializedNamespaceTerm) {
        // Splitting on "/" gives one part for a single-language term and two for a two-language
        // one; a namespace containing "/" itself yields three or more parts and is rejected below.
        String[] namespaces = serializedNamespaceTerm.split(DELIMITER);
        // An empty string splits into one empty part, which the single-argument create rejects.
        if (namespaces.length == 1) {
            return NamespaceTerm.create(namespaces[0]);
        } else if (namespaces.length == 2) {
            return NamespaceTerm.create(namespaces[0], namespaces[1]);
        } else {
            throw new IllegalArgumentException("Given strNamespaceTerm was not serialized using serializeToString method: "
                    + serializedNamespaceTerm);
        }
    }

    public abstract Namespace en();

    public abstract Namespace ru();

    public abstract Namespace inLang(LangAlias language);

    /**
     * Method checks if there is given namespace within this correspondence.
     *
     * @param namespace namespace under check.
     * @return true if given namespace is equal to one of the namespaces in this correspondence.
     */
    public abstract boolean hasValue(Namespace namespace);

    /**
     * @return true if at least one of values is nested in given namespace or equal to it
     */
    public abstract boolean isNestedOrEquals(Namespace parent);
    public abstract boolean isParentOrEquals(Namespace nested);

    /**
     * Method creates structured namespaces by adding inner namespace to the namespace term.
     *
     * @param enInnerNamespace inner namespace in english
     * @param ruInnerNamespace inner namespace in russian
     * @return structured namespaces as {@link NamespaceTerm}
     */
    public NamespaceTerm createInner(String enInnerNamespace, String ruInnerNamespace) {
        // Goes through create, so the result is deduplicated and may become single-language when
        // both inner namespaces come out equal.
        return create(en().createInner(enInnerNamespace), ru().createInner(ruInnerNamespace));
    }

    /**
     * Method creates structured namespaces by adding inner namespace to the namespace term.
     *
     * @param innerTerm inner namespace in english and russian
     * @return structured namespaces as {@link NamespaceTerm}
     */
    public NamespaceTerm createInner(Term innerTerm) {
        return create(en().createInner(innerTerm.en()), ru().createInner(innerTerm.ru()));
    }

    /**
     * Method creates structured namespaces by adding inner namespace to the namespace term.
     *
     * @param innerNamespace inner namespace for both languages
     * @return structured namespaces as {@link NamespaceTerm}
     */
    public NamespaceTerm createInner(String innerNamespace) {
        return create(en().createInner(innerNamespace), ru().createInner(innerNamespace));
    }

    /**
     * Method creates structured namespaces by adding inner namespace to the namespace term.
     *
     * @param innerNamespace inner namespace for both languages
     * @return structured namespaces as {@link NamespaceTerm}
     */
    public NamespaceTerm createInner(List<String> innerNamespace) {
        return create(en().createInner(innerNamespace), ru().createInner(innerNamespace));
    }

    /**
     * Method creates structured namespaces by adding inner namespace to the namespace term.
     *
     * @param enInnerNamespace inner namespace in english
     * @param ruInnerNamespace inner namespace in russian
     * @return structured namespaces as {@link NamespaceTerm}
     */
    public NamespaceTerm createInner(List<String> enInnerNamespace, List<String> ruInnerNamespace) {
        return create(en().createInner(enInnerNamespace), ru().createInner(ruInnerNamespace));
    }

    /**
     * Method creates structured namespaces by adding inner namespace to the namespace term.
     *
     * @param innerNamespace inner namespace
     * @return structured namespaces as {@link NamespaceTerm}
     */
    public NamespaceTerm createInner(PNamespace innerNamespace) {
        return create(en().createInner(innerNamespace), ru().createInner(innerNamespace));
    }

    public abstract boolean isSingleLanguage();

    /**
     * @return serialized namespaceTerm value as a string
     * @see NamespaceTerm#fromString(String)
     */
    public abstract String serializeToString();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a single-language and a two-language term are never equal,
        // though create never builds a two-language term from equal namespaces.
        if (o == null || getClass() != o.getClass()) return false;

        NamespaceTerm that = (NamespaceTerm) o;

        //noinspection SimplifiableIfStatement
        if (!en().equals(that.en())) return false;
        // hashCode is defined in each subclass and must stay consistent with this comparison of en
        // and ru.
        return ru().equals(that.ru());

    }

    @Override
    public String toString() {
        // Only the English namespace is shown; subclasses override this with their own form.
        return en().asString();
    }

    /**
     * Holds one namespace that serves as en, ru and every language.
     */
    private static final class SingleLangNamespaceTerm extends NamespaceTerm {

        private final Namespace namespace;

        SingleLangNamespaceTerm(Namespace namespace) {
            this.namespace = namespace;
        }

        @Override
        public Namespace en() {
            return namespace;
        }

        @Override
        public Namespace ru() {
            return namespace;
        }

        @Override
        public Namespace inLang(LangAlias language) {
            return namespace;
        }

        @Override
        public boolean hasValue(Namespace namespace) {
            return this.namespace.equals(namespace);
        }

        @Override
        public boolean isNestedOrEquals(Namespace parent) {
            return namespace.isNestedOrEquals(parent);
        }

        @Override
        public boolean isParentOrEquals(Namespace nested) {
            // Reversed check: true when the given namespace lies within, or equals, this one.
            return nested.isNestedOrEquals(namespace);
        }

        @Override
        public int hashCode() {
            // Matches equals, since en and ru are the same namespace here.
            return namespace.hashCode();
        }

        @Override
        public String toString() {
            return "{" + namespace + "}";
        }

        @Override
        public boolean isSingleLanguage() {
            return true;
        }

        @Override
        public String serializeToString() {
            return namespace.asString();
        }
    }

    /**
     * Made only by create with two differing namespaces that share a project namespace.
     */
    private static class TwoLangNamespaceTerm extends NamespaceTerm {
        private final Namespace ru;
        private final Namespace en;

        private TwoLangNamespaceTerm(Namespace enNamespace, Namespace ruNamespace) {
            this.en = enNamespace;
            this.ru = ruNamespace;
        }

        @Override
        public Namespace en() {
            return en;
        }

        @Override
        public Namespace ru() {
            return ru;
        }

        @Override
        public Namespace inLang(LangAlias language) {
            // Only English and Russian are supported; any other language throws
            // IllegalArgumentException.
            switch (language) {
                case English:
                    return en;
                case Russian:
                    return ru;
                default:
                    throw new IllegalArgumentException();
            }
        }

        @Override
        public boolean hasValue(Namespace namespace) {
            return namespace.equals(ru) || namespace.equals(en);
        }

        @Override
        public boolean isNestedOrEquals(Namespace parent) {
            return ru.isNestedOrEquals(parent) || en.isNestedOrEquals(parent);
        }

        @Override
        public boolean isParentOrEquals(Namespace nested) {
            // True if the given namespace is nested in, or equal to, either language's namespace.
            return nested.isNestedOrEquals(ru) || nested.isNestedOrEquals(en);
        }

        @Override
        public int hashCode() {
            // Hash of en and ru combined in order, for example 31 * h(en) + h(ru), matching the
            // ordered equals.
            int result = en.hashCode();
            result = 31 * result + ru.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "{" + en + " / " + ru + "}";
        }

        @Override
        public boolean isSingleLanguage() {
            return false;
        }

        @Override
        public String serializeToString() {
            // Written as en, then "/", then ru; fromString reads it back in that same order.
            return en.asString() + DELIMITER + ru.asString();
        }
    }

}
