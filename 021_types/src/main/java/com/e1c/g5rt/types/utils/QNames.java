/*
 * Holds an immutable bilingual qualified name: a NamespaceTerm and a Term, plus the English and
 * Russian QName derived from them at construction. The cached factories build a candidate and,
 * unless assertions are enabled, intern it through a bounded Guava cache. The NoCache variants
 * build fresh objects and also create their QName parts without the QName cache. Lookup helpers
 * test whether a namespace, name or QName matches either language, and ordering compares the
 * English parts before the Russian ones.
 */
package com.e1c.g5rt.types.utils;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.G5Utils;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.google.common.base.Preconditions;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.io.Serializable;

/**
 * Немутабельная абстракция пары разных имен. <br/>
 * 
 * Предназначена для хранения имен и глобальных определений языка. Не рекомендуется для применения в коде. <br/>
 */
public class QNames implements Serializable, Comparable<QNames> {
	
	private static final long serialVersionUID = -8987019916755619894L;
	
	/**
	 * This bound is larger than the QName cache. The loader returns its key, so an interned
	 * instance is the first equal one stored, unless it has been evicted.
	 */
	private static final LoadingCache<QNames, QNames> CACHE = CacheBuilder.newBuilder()
			.maximumSize(7000)
			.concurrencyLevel(12)
			.build(new CacheLoader<QNames, QNames>() {
				@Override
				public QNames load(QNames key) {
					return key;
				}
			});


	private final NamespaceTerm namespace;
	private final Term name;
	/**
	 * Set in the constructors from namespace and name, or taken directly from the given QNames.
	 * Neither equals nor hashCode looks at en or ru.
	 */
	private final QName en;
	private final QName ru;

	public static QNames inSys(String nameEn) {
		QNames qNames = new QNames(NamespaceUtils.SYS_NAMESPACE, Term.term(nameEn));
		if (G5Utils.isAssertsEnabled()) {
			return qNames;
		} else {
			return CACHE.getUnchecked(qNames);
		}
	}

	public static QNames inSys(String nameEn, String nameRu) {
		QNames qNames = new QNames(NamespaceUtils.SYS_NAMESPACE, Term.term(nameEn, nameRu));
		if (G5Utils.isAssertsEnabled()) {
			return qNames;
		} else {
			return CACHE.getUnchecked(qNames);
		}
	}
	
	public static QNames inStd(String nameEn) {
		QNames qNames = new QNames(StdBaseNs.STD, Term.term(nameEn));
		if (G5Utils.isAssertsEnabled()) {
			return qNames;
		} else {
			return CACHE.getUnchecked(qNames);
		}
	}	

	public static QNames inStdNoCache(String nameEn) {
		return new QNames(StdBaseNs.STD, Term.termNoCache(nameEn), false);
	}
	
	public static QNames inStd(String nameEn, String ruName) {
		QNames qNames = new QNames(StdBaseNs.STD, Term.term(nameEn, ruName));
		if (G5Utils.isAssertsEnabled()) {
			return qNames;
		} else {
			return CACHE.getUnchecked(qNames);
		}
	}
	
	public static QNames inStd(Term name) {
		QNames qNames = new QNames(StdBaseNs.STD, name);
		if (G5Utils.isAssertsEnabled()) {
			return qNames;
		} else {
			return CACHE.getUnchecked(qNames);
		}
	}
	
	public static QNames inStdNoCache(Term name) {
		return new QNames(StdBaseNs.STD, name, false);
	}	
	
	public static QNames create(NamespaceTerm namespace, Term name) {
		QNames qNames = new QNames(namespace, name);
		if (G5Utils.isAssertsEnabled()) {
			return qNames;
		} else {
			return CACHE.getUnchecked(qNames);
		}
	}
	
	public static QNames createNoCache(NamespaceTerm namespace, Term name) {
		return new QNames(namespace, name, false);
	}		

	public static QNames create(NamespaceTerm namespace, String name) {
		QNames qNames = new QNames(namespace, Term.term(name));
		if (G5Utils.isAssertsEnabled()) {
			return qNames;
		} else {
			return CACHE.getUnchecked(qNames);
		}
	}
	
	public static QNames createNoCache(NamespaceTerm namespace, String name) {
		return new QNames(namespace, Term.termNoCache(name), false);
	}	

	public static QNames create(NamespaceTerm namespace, String enName, String ruName) {
		QNames qNames = new QNames(namespace, Term.term(enName, ruName));
		if (G5Utils.isAssertsEnabled()) {
			return qNames;
		} else {
			return CACHE.getUnchecked(qNames);
		}
	}

	public static QNames create(Namespace namespace, Term name) {
		QNames qNames = new QNames(NamespaceTerm.create(namespace), name);
		if (G5Utils.isAssertsEnabled()) {
			return qNames;
		} else {
			return CACHE.getUnchecked(qNames);
		}
	}
	
	public static QNames createNoCache(Namespace namespace, Term name) {
		return new QNames(NamespaceTerm.create(namespace), name, false);
	}	

	public static QNames create(Namespace namespace, String name) {
		QNames qNames = new QNames(NamespaceTerm.create(namespace), name);
		if (G5Utils.isAssertsEnabled()) {
			return qNames;
		} else {
			return CACHE.getUnchecked(qNames);
		}
	}
	
	public static QNames create(String namespace, String name) {
		QNames qNames = new QNames(NamespaceTerm.create(namespace), name);
		if (G5Utils.isAssertsEnabled()) {
			return qNames;
		} else {
			return CACHE.getUnchecked(qNames);
		}
	}
	
	/**
	 * Unlike the other create overloads, this one returns a new instance directly without going
	 * through the cache.
	 */
	public static QNames create(String enNamespace, String ruNamespace, Term name) {
		return new QNames(NamespaceTerm.create(enNamespace, ruNamespace), name);
	}	

	/**
	 * Wraps one QName as both language forms and interns the result like the other factories.
	 */
	public static QNames create(QName singleQName) {
		QNames qNames = new QNames(singleQName);
		if (G5Utils.isAssertsEnabled()) {
			return qNames;
		} else {
			return CACHE.getUnchecked(qNames);
		}
	}

	public static QNames create(QName enQName, QName ruQName) {
		QNames qNames = new QNames(enQName, ruQName);
		if (G5Utils.isAssertsEnabled()) {
			return qNames;
		} else {
			return CACHE.getUnchecked(qNames);
		}
	}
	
	/**
	 * Skips only the QNames cache; the two QName arguments are kept as given.
	 */
	public static QNames createNoCache(QName enQName, QName ruQName) {
		return new QNames(enQName, ruQName);
	}
		
	/**
	 * Requires a non-null namespace and a name other than Term.EMPTY. useCache decides whether
	 * each language's QName comes from the QName cache or is built fresh. For a term with English
	 * name Foo, en becomes the QName of namespace.en() and Foo, and ru is built the same way from
	 * namespace.ru() and name.ru().
	 */
	private QNames(NamespaceTerm namespace, Term name, boolean useCache) {
		super();
		G5Preconditions.checkArgumentNotNull(namespace);
		Preconditions.checkArgument(!name.equals(Term.EMPTY));
		this.namespace = namespace;
		this.name = name;
		this.en = useCache 
				  ? QName.create(namespace.en(), name.en())
				  : QName.createNoCache(namespace.en(), name.en());
		this.ru = useCache
				  ? QName.create(namespace.ru(), name.ru())
				  : QName.createNoCache(namespace.ru(), name.ru());
	}
	
	private QNames(NamespaceTerm namespace, Term name) {
		this(namespace, name, true);
	}
	
	private QNames(NamespaceTerm namespace, String name) {
		this(namespace, Term.term(name), true);
	}	
	

	/**
	 * Single-language form: the namespace term and name term are built from the one QName, and ru
	 * refers to the same instance as en.
	 */
	private QNames(QName singleQName) {
		super();
		G5Preconditions.checkArgumentNotNull(singleQName);
		this.namespace = NamespaceTerm.create(singleQName.getNamespace());
		this.name = Term.term(singleQName.getName());
		this.en = singleQName;
		this.ru = this.en;
	}	

	/**
	 * Both QNames must be non-null. The namespace term and name term pair the English part with
	 * the Russian part, so later equality depends on both.
	 */
	private QNames(QName enQName, QName ruQName) {
		super();
		G5Preconditions.checkArgumentNotNull(enQName);
		G5Preconditions.checkArgumentNotNull(ruQName);
		this.namespace = NamespaceTerm.create(enQName.getNamespace(), ruQName.getNamespace());
		this.name = Term.term(enQName.getName(), ruQName.getName());
		this.en = enQName;
		this.ru = ruQName;
	}

	/**
	 * @return the namespace
	 */
	@Nonnull
	public Namespace getNamespace(LangAlias alias) {
		return namespace.inLang(alias);
	}

	@Nonnull
	public NamespaceTerm getNamespace() {
		return namespace;
	}

	/**
	 * @return the name
	 */
	@Nonnull
	public String getName(LangAlias alias) {
		return name.inLang(alias);
	}

	@Nonnull
	public Term getName() {
		return name;
	}	
	
	@Nonnull
	public String getFullName(LangAlias alias) {
		return createFullName(alias);
	}

	@Nonnull
	public String getFullNameEn() {
		return createFullName(LangAlias.English);
	}	

	@Nonnull
	public String getFullNameRu() {
		return createFullName(LangAlias.Russian);
	}	

	private String createFullName(LangAlias alias) {
		return NamespaceUtils.makeFullName(getNamespace(alias), getName(alias));
	}
	
	/**
	 * Always uses English, the same as getFullNameEn, and toString relies on this method.
	 */
	@Nonnull
	public String getFullNameInDefault() {
		return createFullName(LangAlias.English);
	}
	
	
	
	@Nonnull
	public QName ru() {
		return ru;
	}

	@Nonnull
	public QName en() {
		return en;
	}
	
	/**
	 * True only when both the name term and the namespace term are single-language.
	 */
	public boolean isNameSameInTwoLangs() {
		return name.isSingleLanguage() && namespace.isSingleLanguage();
	}

	
	@Nonnull
	public Namespace enNamespace() {
		return namespace.en();
	}

	@Nonnull
	public Namespace ruNamespace() {
		return namespace.ru();
	}	
	
		
	@Nonnull
	public String enName() {
		return name.en();
	}

	public String ruName() {
		return name.ru();
	}

	/**
	 * Only English and Russian map to stored QNames; any other alias throws
	 * IllegalArgumentException. inDefault therefore succeeds only while LangAlias.DEFAULT is one
	 * of these two.
	 */
	@Nonnull
	public QName inLang(LangAlias alias) {
		switch (alias) {
		case English:
			return en;
		case Russian:
			return ru;
		default:
			throw new IllegalArgumentException();
		}
	}
	
	@Nonnull
	public QName inDefault() {
		return inLang(LangAlias.DEFAULT);
	}

	public boolean hasNamespace(Namespace namespace) {
		return this.namespace.hasValue(namespace);
	}
	
	public boolean sameNamespace(QNames qNames) {
		return namespace.equals(qNames.namespace);
	}

	public boolean hasName(String name) {
		return this.name.hasValue(name);
	}

	/**
	 * A QName argument must match both its namespace and its name. Any other IName is cast to Name
	 * and matched on its simple name alone, so other implementations throw ClassCastException.
	 */
	public boolean hasName(IName name) {
		if (name instanceof QName) {
			return hasQName((QName) name);
		} else {
			return hasName(((Name) name).getName());
		}
	}
	
	/**
	 * The name and the namespace are each checked separately through the hasValue method of their
	 * terms.
	 */
	public boolean hasQName(QName name) {
		return hasName(name.getName())
			&& hasNamespace(name.getNamespace());
	}
	
	/**
	 * Final, and requires exactly the same class, so subclass instances never equal a QNames. Only
	 * the namespace and name terms are compared.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!obj.getClass().equals(getClass())) {
			return false;
		}
		QNames qt = (QNames) obj;
		return name.equals(qt.name)
				&& namespace.equals(qt.namespace);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = namespace.hashCode();
		result = prime * result + name.hashCode();
		return result;
	}
	
	@Override
	public String toString() {
		return getFullNameInDefault();
	}

	/**
	 * Sorts by English namespace, then English name, then Russian namespace, then Russian name.
	 * Two values that differ only in their Russian parts are ordered by the last two steps.
	 */
	@Override
	public int compareTo(QNames o) {
		int currentResult = namespace.en().compareTo(o.namespace.en());
		if (currentResult != 0) {
			return currentResult;
		}
		currentResult = name.en().compareTo(o.name.en());
		if (currentResult != 0) {
			return currentResult;
		}
		currentResult = namespace.ru().compareTo(o.namespace.ru());
		if (currentResult != 0) {
			return currentResult;
		}
		return name.ru().compareTo(o.name.ru());
	}
}
