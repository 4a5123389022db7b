/*
 * Holds the per-parameter data of a method or constructor as parallel arrays, where index i in the
 * types, names, defaults and annotations arrays describes the same parameter, together with the
 * owner type and the member's own annotations. Each accessor reads straight from its array, so
 * valid indexes run from zero to getParametersCount minus one.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IParameterCollection;

import java.util.Collection;
import java.util.Set;

abstract class CompileTimeMetaParamCollection implements IParameterCollection {

	private final Object[] paramDefaults;

	private final G5TypeSpec owner;
	private final Collection<? extends IG5TypeRef>[] paramTypes;
	private final Term[] paramNames;
	private final Set<G5Annotation>[] paramAnnotations;
	private final Set<G5Annotation> annotations;

	/**
	 * Набор флагов, определяющий дополнительные свойства метода.
	 */
	protected int flags;

	CompileTimeMetaParamCollection(G5TypeSpec owner, Collection<? extends IG5TypeRef>[] paramTypes, Term[] paramNames,
			Object[] paramDefaults, Set<G5Annotation>[] paramAnnotations, Set<G5Annotation> annotations) {
		this.owner = owner;
		this.paramTypes = paramTypes;
		this.paramDefaults = paramDefaults;
		this.paramNames = paramNames;
		this.annotations = annotations;
		this.paramAnnotations = paramAnnotations;
	}

	@Override
	public int getParametersCount() {
		// The count comes from the types array alone, so the other arrays are expected to be at
		// least as long.
		return paramTypes.length;
	}

	@Override
	public boolean parameterHasDefaultValue(int i) {
		// A null entry means no default, so null itself cannot be given as a default value.
		return paramDefaults[i] != null;
	}

	@Override
	public Object getParameterDefaultValue(int i) {
		return paramDefaults[i];
	}

	@Override
	public Collection<? extends IG5TypeRef> getParameterTypes(int i) {
		return paramTypes[i];
	}

	@Override
	public Term getParameterNameTerm(int i) {
		return paramNames[i];
	}

	@Override
	public Set<G5Annotation> getParameterAnnotations(int i) {
		return paramAnnotations[i];
	}

	@Override
	public Set<G5Annotation> getAnnotations() {
		return annotations;
	}

	@Override
	public G5TypeSpec owner() {
		return owner;
	}

}
