/*
 * Represents an immutable pair of a PNamespace and a simple name, with equality, hashing and a
 * printable full name built from both parts. The create factories build a candidate instance and,
 * unless assertions are enabled, pass it through a shared Guava cache, so that equal names are
 * usually returned as one shared instance. With assertions on, every call returns a fresh object.
 * Conversion from a QName goes through the string form of its namespace.
 */
package com.e1c.g5rt.types.utils;

import com.e1c.g5rt.utils.common.G5Utils;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

/**
 * Немутабельное полное полуим имя, без локализации.
 *
 */
public final class PQName implements IPName {
	private final PNamespace namespace;
	private final String name;
	
	/**
	 * The loader returns its key, so the first instance seen for a value becomes the cached one.
	 * Entries past 5000 may be evicted, so identity is not guaranteed and callers must compare
	 * with equals.
	 */
	private static final LoadingCache<PQName, PQName> CACHE = CacheBuilder.newBuilder()
			.maximumSize(5000)
			.concurrencyLevel(12)
			.build(new CacheLoader<PQName, PQName>() {
				@Override
				public PQName load(PQName key) {
					return key;
				}
			});

	public static PQName create(String namespace, String name) {
		PQName qName = new PQName(namespace, name);
		if (G5Utils.isAssertsEnabled()) {
			return qName;
		} else {
			return CACHE.getUnchecked(qName);
		}
	}

	private PQName(PNamespace namespace, String name) {
		super();
		this.name = name;
		this.namespace = namespace;		
	}

	public static PQName create(PNamespace namespace, String name) {
		PQName qName = new PQName(namespace, name);
		if (G5Utils.isAssertsEnabled()) {
			return qName;
		} else {
			return CACHE.getUnchecked(qName);
		}
	}
	
	public static PQName create(QName name) {
		return create(PNamespace.create(name.getNamespace().asString()), name.getName());
	}	
	
	private PQName(String namespace, String name) {
		this(PNamespace.create(namespace), name);
	}

	@Override
	public INamespaceContext.NsAvailability getNsAvailability() {
		return INamespaceContext.NsAvailability.Qualified;
	}

	/**
	 * @return the namespace
	 */
	public PNamespace getNamespace() {
		return namespace;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	
	public String getFullName() {
		return NamespaceUtils.makeFullName(namespace.asString(), name);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = namespace.hashCode();
		result = prime * result + name.hashCode();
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
		PQName other = (PQName) obj;
		return name.equals(other.name) && namespace.equals(other.namespace);
	}
	
	@Override
	public String toString() {
		return getFullName();
	}
}
