package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.types.utils.NamespaceTerm;

import java.util.HashSet;
import java.util.Set;

/**
 * Данные для поиска зависимостей в скомпилированном BSL.
 */
public final class DependecyInfo {
	/**
	 * Если true, то поиск по {@link #ns} ведется по QName.
	 */
	boolean byQName = true;
	/**
	 * Namespaces to search for; how they are matched depends on byQName.
	 */
	final Set<NamespaceTerm> ns = new HashSet<>();

	public boolean isByQName() {
		return byQName;
	}

	public Set<NamespaceTerm> getNs() {
		return ns;
	}
}
