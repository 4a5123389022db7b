/*
 * Models an immutable qualified name made of a Namespace and a simple name, used both for equality
 * lookups and for ordering. The factories intern instances through a bounded Guava cache, which is
 * bypassed while assertions are enabled. Helper factories place a name in the English or Russian
 * form of a NamespaceTerm, such as the std or sys namespaces. Full names and toString are built by
 * NamespaceUtils from the namespace and the name.
 */
package com.e1c.g5rt.types.utils;

import com.e1c.g5rt.utils.common.G5Utils;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.io.Serializable;
import java.util.List;

/**
 * Немутабельная абстракция полного квалифицированного имени.
 * Используется там, где нужно на месте узнавать какие есть варианты представления и импортированность.
 */
public final class QName implements Serializable, Comparable<IName>, IName {
	
	/**
	 * Works as an identity cache: the loader returns the key, so the first equal instance stored
	 * is handed back afterwards. After 5000 entries older ones may be evicted, so equality rather
	 * than identity must be used.
	 */
	private static final LoadingCache<QName, QName> CACHE = CacheBuilder.newBuilder()
			.maximumSize(5000)
			.concurrencyLevel(12)
			.build(new CacheLoader<QName, QName>() {
				@Override
				public QName load(QName key) {
					return key;
				}
			});

	private static final long serialVersionUID = 8171321618879382806L;
	
	private final Namespace namespace;
	private final String name;

	public static QName create(Namespace namespace, String name) {
		QName qName = new QName(namespace, name);
		if (G5Utils.isAssertsEnabled()) {
			return qName;
		} else {
			return CACHE.getUnchecked(qName);
		}
	}

	public static QName create(String namespace, String name) {
		QName qName = new QName(namespace, name);
		if (G5Utils.isAssertsEnabled()) {
			return qName;
		} else {
			return CACHE.getUnchecked(qName);
		}
	}

	public static QName create(PQName name) {
		return create(Namespace.create(name.getNamespace().asStrings()), name.getName());
	}
	
	public static QName inStd(String enName) {
		return create(NamespaceUtils.STD_NAMESPACE.en(), enName);
	}

	public static QName inStdRu(String ruName) {
		return create(NamespaceUtils.STD_NAMESPACE.ru(), ruName);
	}

	public static QName inSys(String enName) {
		return create(NamespaceUtils.SYS_NAMESPACE.en(), enName);
	}

	public static QName inSysInner(List<String> namespace, String enName) {
		// The inner namespace is derived from the English sys namespace by appending the given
		// path segments.
		return create(NamespaceUtils.SYS_NAMESPACE.en().createInner(namespace), enName);
	}

	public static QName inRu(NamespaceTerm ns, String ruName) {
		return create(ns.ru(), ruName);
	}

	public static QName inEn(NamespaceTerm ns, String enName) {
		return create(ns.en(), enName);
	}

	/**
	 * Always builds a new instance and never touches the cache, whatever the assertion state.
	 */
	public static QName createNoCache(Namespace namespace, String name) {
		return new QName(namespace, name);
	}
	
	private QName(Namespace namespace, String name) {
		super();
		this.name = name;
		this.namespace = namespace;		
	}	
	
	private QName(String namespace, String name) {
		this(Namespace.create(namespace), name);
	}

	/**
	 * @return the namespace
	 */
	public Namespace getNamespace() {
		return namespace;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	public String getFullName() {
		return NamespaceUtils.makeFullName(namespace, getName());
	}

	@Override
	public INamespaceContext.NsAvailability getNsAvailability() {
		return INamespaceContext.NsAvailability.Qualified;
	}

	/**
	 * Combines the two hashes as 31 * namespace hash + name hash, matching the two fields compared
	 * in equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = namespace.hashCode();
		result = prime * result + getName().hashCode();
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		QName other = (QName) obj;
		return getName().equals(other.getName()) && namespace.equals(other.namespace);
	}
	
	@Override
	public String toString() {
		return getFullName();
	}

	/**
	 * Orders by namespace first, then by simple name with String ordering. Any IName that is not a
	 * QName makes this instance compare greater, returning 1.
	 */
	@Override
	public int compareTo(IName o) {
		if (o instanceof QName) {
			int nsResult = getNamespace().compareTo(((QName) o).getNamespace());
			if (nsResult != 0) {
				return nsResult;
			}			
			return name.compareTo(((QName) o).name);
		} else {
			return 1;
		}
	}
}
