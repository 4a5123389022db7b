/*
 * Represents the name of a platform entity as an English and Russian pair, and builds instances
 * through static factories that pick a subtype: one name shared by both languages, two distinct
 * names, or a two-language name that also keeps earlier names per compatibility mode. Factories
 * normalize input in termNoCache. Unless G5Utils.isAssertsEnabled() is true, they then pass the
 * result through a bounded shared cache that hands back the first equal instance. Equality,
 * hashing and ordering use only en() and ru(), so subtype and history never affect them.
 * TermWithHistory instances come from its Builder, which collects names keyed by the last
 * compatibility mode that used them.
 */
package com.e1c.g5rt.utils.common;

import com.e1c.annotations.Nullable;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * Класс, инкапсулирующий в себе перевод названия платформенной сущности на указанные языки.
 * Названия сущностей хранятся на двух языках: английском и русском.
 */
public abstract class Term implements Serializable, Comparable<Term> {

    /** Дополнительный кэш для механизма {@link Term}. */
    private static final LoadingCache<Term, Term> TERM_CACHE =
            CacheBuilder.newBuilder()
                        .maximumSize(5000L)
                        .build(new CacheLoader<Term, Term>() {
                            // Loading a key returns the key itself. The first Term stored for a
                            // given en/ru pair therefore becomes the shared instance for later
                            // equal terms, until size-based eviction above 5000 entries drops it.
                            @Override
                            public Term load(Term key) {
                                return key;
                            }
                        });

    /** Serial. */
    private static final long serialVersionUID = 9157077689997392626L;

    /**
     * Marker that isSys and sysTerm look for at the start of a name; sysTerm puts it on both
     * names.
     */
    public static final String SYS_PREFIX = "$&@";

    /**
     * Same separator as the literal slash that fromString splits on.
     */
    public static final String DELIMITER = "/";
    
    /**
     * Shared instance that the factories return for empty input, so an empty term is
     * single-language with both en() and ru() empty.
     */
    public static final Term EMPTY = new OneLanguageTerm("");

    /**
     * Private, so the only possible subtypes are the nested classes below.
     */
    private Term() {
    }

    public abstract String en();
    
    public abstract String ru();

    /**
     * The subtypes below return the Russian name only for LangAlias.Russian and fall back to the
     * English name for any other alias.
     */
    public abstract String inLang(LangAlias alias);

    /**
     * In both subtypes a null argument gives false, since String.equals(null) is false.
     */
    public abstract boolean hasValue(@Nullable String name);

    public abstract boolean hasValueIgnoreCase(@Nullable String name);
    
    public abstract boolean isSingleLanguage();

    /**
     * Only TermWithHistory returns a history; the other subtypes return null.
     */
    @Nullable
    public abstract TermWithHistory.TermHistory getHistory();

    public boolean isSys() {
        // Checks the English name only; a term from sysTerm carries the prefix on both names, and
        // a single-language term has one name for both.
        return en().startsWith(SYS_PREFIX);
    }

    /**
     * Two terms are equal when both names match, whatever their subtype, so a TermWithHistory
     * equals a plain TwoLanguageTerm with the same names and its history is ignored; the cache
     * relies on this together with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Term)) {
            return false;
        }
        Term other = (Term) obj;
        if (!en().equals(other.en())) {
            return false;
        }
        if (!ru().equals(other.ru())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = en().hashCode();
        result = 31 * result + ru().hashCode();
        return result;
    }

    /**
     * Orders by English name, then by Russian name, using String's case-sensitive order; 'Abc / Я'
     * sorts before 'abc / А' because 'A' precedes 'a'.
     */
    @Override
    public int compareTo(Term o) {
        int currentResult;

        currentResult = this.en().compareTo(o.en());
        if (currentResult != 0) {
            return currentResult;
        }

        currentResult = this.ru().compareTo(o.ru());
        if (currentResult != 0) {
            return currentResult;
        }

        return 0;
    }

    /**
     * Uses only the first two parts: 'Name / Имя' gives term('Name', 'Имя') with both parts
     * stripped, and text after a second slash is ignored. Text without a slash goes to term(name)
     * unstripped. 'Name/' splits into one part because String.split drops trailing empty strings,
     * so it becomes term('Name'), while '/Имя' becomes the single-language 'Имя'.
     */
    public static Term fromString(String strTerm) {
        if (strTerm.contains("/")) {
            String[] names = strTerm.split("/");
            return names.length > 1 ? term(names[0].strip(), names[1].strip()) : term(names[0]);
        }
        return term(strTerm);
    }

    /** Без кэша. */
    public static Term termNoCache(String enName, String ruName) {
        // Collapses to a single-language term when both names match or the Russian one is empty,
        // and keeps only the Russian name when the English one is empty. ('Name', 'Name') and
        // ('Name', '') give OneLanguageTerm 'Name', ('', 'Имя') gives OneLanguageTerm 'Имя', and
        // ('', '') gives EMPTY. A TwoLanguageTerm from here therefore has two different non-empty
        // names.
        if (enName.equals(ruName) || ruName.isEmpty()) {
            if (enName.isEmpty()) {
                return EMPTY;
            }
            return new OneLanguageTerm(enName);
        } else {
            if (enName.isEmpty()) {
                return new OneLanguageTerm(ruName);
            }
            return new TwoLanguageTerm(enName, ruName);
        }
    }

    /** Без кэша. */
    public static Term termNoCache(String name) {
        // Empty input maps to the shared EMPTY instance instead of a new object.
        if (name.isEmpty()) {
            return EMPTY;
        }
        return new OneLanguageTerm(name);
    }

    /** С использованием кэша. */
    public static Term term(String enName, String ruName) {

        // Normalizing first means ('X', 'X') and ('X') reach the cache as equal OneLanguageTerm
        // keys and end up as one shared instance.
        Term term = termNoCache(enName, ruName);

        // While G5Utils.isAssertsEnabled() is true, every call returns a fresh instance, so terms
        // must be compared with equals rather than identity.
        if (G5Utils.isAssertsEnabled()) {
            return term;
        }

        // Returns the cached instance equal to this term, or stores this one and returns it.
        return TERM_CACHE.getUnchecked(term);
    }

    /** С использованием кэша. */
    public static Term term(String name) {

        Term term = termNoCache(name);

        if (G5Utils.isAssertsEnabled()) {
            return term;
        }

        return TERM_CACHE.getUnchecked(term);
    }
    
    /**
     * Rejects a name that already starts with the prefix so it never appears twice; 'Id' becomes a
     * single-language term made of the prefix followed by 'Id'.
     */
    public static Term sysTerm(String name) {
        if (name.startsWith(SYS_PREFIX)) {
            throw new IllegalArgumentException("Name '" + name + "' already contains sys prefix");
        }
        return term(SYS_PREFIX + name);
    }

    /**
     * Checks each name separately, then prefixes both; equal names still collapse to a
     * single-language term in termNoCache.
     */
    public static Term sysTerm(String enName, String ruName) {
        if (enName.startsWith(SYS_PREFIX)) {
            throw new IllegalArgumentException("Name '" + enName + "' already contains sys prefix");
        }
        if (ruName.startsWith(SYS_PREFIX)) {
            throw new IllegalArgumentException("Name '" + ruName + "' already contains sys prefix");
        }
        return term(SYS_PREFIX + enName, SYS_PREFIX + ruName);
    }

    /**
     * Same test as the instance isSys, applied to raw text.
     */
    public static boolean isSys(String name) {
        return name.startsWith(SYS_PREFIX);
    }

    /** Терм с различными английским и русским названиями. */
    public static class TwoLanguageTerm extends Term {

        /** Английское название. */
        private final String enName;

        /** Русское название. */
        private final String ruName;

        /**
         * Reached only from termNoCache and from TermWithHistory. TermWithHistory passes its main
         * term's names unchanged, so here en and ru may be equal or the Russian one empty.
         */
        private TwoLanguageTerm(String enName,
                                String ruName) {

            G5Preconditions.checkArgumentNotNull(enName, "EnName should not be null.");
            G5Preconditions.checkArgumentNotNull(ruName, "RuName should not be null.");

            this.enName = enName;
            this.ruName = ruName;
        }

        @Override
        public String toString() {
            // The 'en / ru' form reads back through fromString as the same pair, because
            // fromString strips the spaces around the slash.
            return String.format("%s / %s", enName, ruName);
        }

        @Override
        public String en() {
            return enName;
        }

        @Override
        public String ru() {
            return ruName;
        }

        @Override
        public String inLang(LangAlias alias) {
            // An empty Russian name can arrive here only through TermWithHistory; it falls back to
            // English.
            if (alias == LangAlias.Russian && !ruName.isEmpty()) {
                return ruName;
            }
            return enName;
        }

        @Override
        public boolean hasValue(@Nullable String name) {
            return enName.equals(name) || ruName.equals(name);
        }

        @Override
        public boolean hasValueIgnoreCase(String name) {
            return enName.equalsIgnoreCase(name) || ruName.equalsIgnoreCase(name);
        }

        @Override
        public boolean isSingleLanguage() {
            return false;
        }

        @Override
        @Nullable
        public TermWithHistory.TermHistory getHistory() {
            return null;
        }
    }

    /** Терм с одним названием, общим для всех языков. */
    public static class OneLanguageTerm extends Term {

        /** Значение. */
        private final String enName;

        /**
         * One name serves both languages: en(), ru(), inLang and toString all return it.
         */
        private OneLanguageTerm(String name) {

            G5Preconditions.checkArgumentNotNull(name, "Name should not be null.");

            this.enName = name;
        }

        @Override
        public String en() {
            return enName;
        }

        @Override
        public String ru() {
            return enName;
        }

        @Override
        public String inLang(LangAlias alias) {
            return enName;
        }

        @Override
        public boolean hasValue(@Nullable String name) {
            return enName.equals(name);
        }

        @Override
        public boolean hasValueIgnoreCase(String name) {
            return enName.equalsIgnoreCase(name);
        }

        @Override
        public boolean isSingleLanguage() {
            return true;
        }

        @Override
        @Nullable
        public TermWithHistory.TermHistory getHistory() {
            return null;
        }

        /**
         * Prints the bare name without a slash, so fromString reads it back as the same
         * single-language term.
         */
        @Override
        public String toString() {
            return enName;
        }
    }

    /**
     * Двуязычный терм, хранящий историю своих названий в разных режимах совместимости.
     *
     * История терма содержит ключ - режим совместимости, до которого использовалось название,
     * значение - терм с этим названием.
     */
    public final static class TermWithHistory extends TwoLanguageTerm {

        private final TermHistory termHistory;

        /**
         * Names reach TwoLanguageTerm unchanged, so a history whose main entry is single-language
         * still yields a TermWithHistory, with equal English and Russian names.
         */
        private TermWithHistory(String mainTermEnName,
                                String mainTermRuName,
                                TermHistory termHistory) {
            super(mainTermEnName, mainTermRuName);
            this.termHistory = termHistory;
        }

        public static Builder builder() {
            return new Builder();
        }

        @Override
        public TermHistory getHistory() {
            return termHistory;
        }

        /**
         * В целях исключения порчи состояния - создавать через {@link Builder}.
         */
        public static class TermHistory implements Iterable<Map.Entry<G5CompatibilityMode, Term>>, Serializable {

            /** История терма на разных режимах совместимости. */
            private final NavigableMap<G5CompatibilityMode, Term> termHistory;

            /**
             * Keeps the Builder's map itself, so names the Builder adds after build also show up
             * here unless freeze was called first.
             */
            private TermHistory(NavigableMap<G5CompatibilityMode, Term> termHistory) {
                this.termHistory = termHistory;
            }

            @Override
            public Iterator<Map.Entry<G5CompatibilityMode, Term>> iterator() {
                // Entries come in ascending order of compatibility mode.
                return termHistory.entrySet().iterator();
            }

            /** Возвращает значение термина для определенного режима. */
            public Term getTermInCmptMode(G5CompatibilityMode cmtMode) {

                if (cmtMode == null) {
                    throw new IllegalArgumentException("Режим совместимости, в котором выполняется попытка получить терм, не должен быть null.");
                }

                // Each key is the last mode in which a name was used, so the smallest key not
                // below the requested mode holds the name in force then. With entries for m1 and
                // m3, m1 gives the m1 name, m2 and m3 give the m3 name, and any mode above m3
                // finds no key and throws.
                G5CompatibilityMode ceilingMode = termHistory.ceilingKey(cmtMode);

                if (ceilingMode == null) {
                    throw new IllegalArgumentException("В режиме совместимости " + cmtMode.presentation() + " не удалось найти значение терма.");
                }

                return termHistory.get(ceilingMode);
            }
        }

        public static class Builder {

            /**
             * Sorted by the modes' natural order and handed as is to the TermHistory created in
             * build.
             */
            private final NavigableMap<G5CompatibilityMode, Term> termHistory;
            /**
             * Once set by freeze, every add and any second freeze throw IllegalStateException;
             * build is still allowed.
             */
            private boolean isFrozen = false;

            public Builder() {
                this.termHistory = new TreeMap<>(Comparator.naturalOrder());
            }

            /**
             * Добавляет название, использовавшееся до режима совместимости {@code lastUsedInCmptMode}.
             * Если для этого режима название уже добавлено, выбрасывается {@code IllegalArgumentException}.
             */
            public Builder add(String enName, G5CompatibilityMode lastUsedInCmptMode) {

                if (isFrozen) {
                    throw new IllegalStateException("Нельзя совершать никакие операции с построителем, так как его состояние - заморожено.");
                }

                // The called overload repeats the frozen check, and the name goes through the
                // shared cache like any other term.
                return add(Term.term(enName), lastUsedInCmptMode);
            }

            /**
             * Добавляет название, использовавшееся до режима совместимости {@code lastUsedInCmptMode}.
             * Если для этого режима название уже добавлено, выбрасывается {@code IllegalArgumentException}.
             */
            public Builder add(String enName, String ruName, G5CompatibilityMode lastUsedInCmptMode) {

                if (isFrozen) {
                    throw new IllegalStateException("Нельзя совершать никакие операции с построителем, так как его состояние - заморожено.");
                }

                return add(Term.term(enName, ruName), lastUsedInCmptMode);
            }


            /**
             * Добавляет терм, использовавшийся до режима совместимости {@code lastUsedInCmptMode}.
             * Если для этого режима терм уже добавлен, выбрасывается {@code IllegalArgumentException}.
             */
            public Builder add(Term historyTermName, G5CompatibilityMode lastUsedInCmptMode) {

                if (isFrozen) {
                    throw new IllegalStateException("Нельзя совершать никакие операции с построителем, так как его состояние - заморожено.");
                }

                // Each mode holds at most one name; a second add for the same mode fails instead
                // of overwriting.
                if (termHistory.containsKey(lastUsedInCmptMode)) {
                    throw new IllegalArgumentException("В истории уже содержится имя, используемое до версии " + lastUsedInCmptMode.presentation());
                }


                termHistory.put(lastUsedInCmptMode, historyTermName);
                return this;
            }

            /**
             * Запретить дальнейшую мутацию построителя.
             */
            public void freeze() {
                if (isFrozen) {
                    throw new IllegalStateException("Нельзя совершать никакие операции с построителем, так как его состояние - заморожено.");
                }

                isFrozen = true;
            }

            /**
             * Создать терм. Если в истории одно название, возвращается оно само; иначе поля {@code en} и {@code ru}
             * берутся из названия для режима совместимости {@code mainCmtMode}.
             */
            public Term build(G5CompatibilityMode mainCmtMode) {
                // Checked only when assertions are on; otherwise a null mode reaches
                // getTermInCmptMode, which rejects it when the builder holds more than one entry.
                assert mainCmtMode != null;

                // A single entry is returned as the plain term it is, without history, and
                // mainCmtMode is ignored. An empty builder goes on to the next steps and fails in
                // getTermInCmptMode with IllegalArgumentException.
                if (termHistory.size() == 1) {
                    return termHistory.lastEntry().getValue();
                }

                TermHistory history = new TermHistory(termHistory);

                // With history {m1: A, m3: B} and main mode m2, B supplies en and ru; a main mode
                // above every key throws IllegalArgumentException.
                Term mainTerm = history.getTermInCmptMode(mainCmtMode);

                return new TermWithHistory(mainTerm.en(), mainTerm.ru(), history);
            }
        }
    }
}
