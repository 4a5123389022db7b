/*
 * Shared parameter-collecting base for the constructor and method builders, generic in its own
 * subtype T so each fluent call returns the concrete builder. params(count) allocates four
 * parallel arrays and each p call fills the next index, advancing paramCount. Until params is
 * called the arrays are shared empty arrays.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

class CtMetaParamsBuilder<T extends CtMetaParamsBuilder> {
	static private final Term[] EMPTY_PARAM_NAMES = new Term[0];
	static private final Collection[ /* not parametrized */] EMPTY_PARAM_TYPES = new Collection[0];
	static private final Object[] EMPTY_PARAM_DEFAULTS = new Object[0];
	static private final Set[ /* not parametrized */] EMPTY_PARAM_ANNOTATIONS = new Set[0];

	protected int paramCount = 0;
	protected Term[] paramNames = CtMetaParamsBuilder.EMPTY_PARAM_NAMES;
	protected Collection<? extends IG5TypeRef>[] paramTypes = CtMetaParamsBuilder.EMPTY_PARAM_TYPES;
	protected Object[] paramDefaults = CtMetaParamsBuilder.EMPTY_PARAM_DEFAULTS;
	protected Set<G5Annotation>[] paramAnnotations = CtMetaParamsBuilder.EMPTY_PARAM_ANNOTATIONS;
	protected Set<G5Annotation> annotations = Collections.emptySet();

	protected CtMetaParamsBuilder() {
	}

	public T annotations(Set<G5Annotation> annotations) {
		this.annotations = annotations;
		// Unchecked cast; correct only while each subclass passes itself as T.
		return (T) this;
	}

	public T params(int count) {
		// Allocates fresh arrays but leaves paramCount as is, so it belongs once, before any p
		// call.
		this.paramNames = new Term[count];
		this.paramTypes = new Collection[count];
		this.paramDefaults = new Object[count];
		this.paramAnnotations = new Set[count];
		return (T) this;
	}

	public T p(Term term, Collection<? extends IG5TypeRef> types, Object defVal, Set<G5Annotation> annotations) {
		// Writes at index paramCount; more p calls than the count given to params, or none of
		// params at all, throw ArrayIndexOutOfBoundsException.
		paramNames[paramCount] = term;
		paramTypes[paramCount] = types;
		paramDefaults[paramCount] = defVal;
		paramAnnotations[paramCount] = annotations;
		paramCount++;
		return (T) this;
	}

	public T p(String enName, String ruName, Collection<? extends IG5TypeRef> types, Object defVal,
			Set<G5Annotation> annotations) {
		return this.p(Term.term(enName, ruName), types, defVal, annotations);
	}

	public T p(String enName, String ruName, Collection<? extends IG5TypeRef> types, Object defVal) {
		return this.p(enName, ruName, types, defVal, Collections.emptySet());
	}

	public T p(Term term, Collection<? extends IG5TypeRef> types, Object defVal) {
		return this.p(term, types, defVal, Collections.emptySet());
	}

	public T p(String enName, String ruName, Collection<? extends IG5TypeRef> types) {
		// Overloads without a default pass null, read later as no default; those without
		// annotations pass an empty set.
		return this.p(enName, ruName, types, null, Collections.emptySet());
	}

	public T p(Term term, Collection<? extends IG5TypeRef> types) {
		return this.p(term, types, null, Collections.emptySet());
	}

}
