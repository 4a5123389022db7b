/*
 * Contract for anything with a printable signature. The static helpers format a collection of
 * references through G5TypesFormatter, naming each by its full qualified name in the requested
 * language.
 */
package com.e1c.g5rt.types;

import com.e1c.g5rt.utils.common.LangAlias;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public interface IG5TypeRef {
	public static final Comparator<IG5TypeRef> BY_NAME_COMPARATOR = G5TypesFormatter.BY_NAME_COMPARATOR;

	public String getSignature(LangAlias language);

	public static String getSignature(Collection<? extends IG5TypeRef> ts, LangAlias language, List<IGenericSpec> genericContext) {
		return G5TypesFormatter.format(ts, (t) -> t.getQNames()
			.getFullName(language), language, false, false, genericContext);
	}

	/**
	 * Same as the overload above, but with an empty generic context and true for the fifth
	 * formatter argument.
	 */
	public static String getSignature(Collection<? extends IG5TypeRef> ts, LangAlias language) {
		return G5TypesFormatter.format(ts, (t) -> t.getQNames()
			.getFullName(language), language, false, true, Collections.emptyList());
	}

}
