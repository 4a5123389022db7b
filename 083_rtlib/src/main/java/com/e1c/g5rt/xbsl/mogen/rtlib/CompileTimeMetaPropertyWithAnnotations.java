/*
 * Adds a caller-supplied annotation set to the compile-time meta property type, returned by
 * getAnnotations in place of what the parent reports; CtMetaPropBuilder creates it only when that
 * set is non-empty.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collection;
import java.util.Set;

public final class CompileTimeMetaPropertyWithAnnotations extends TypeCompileTimeMetaProperty {

	private final Set<G5Annotation> annotations;

	CompileTimeMetaPropertyWithAnnotations(G5TypeSpec owner, Term name, Collection<? extends IG5TypeRef> types,
			boolean isWriteable, boolean override, Set<G5Annotation> annotations, int propertyNumberInDemux) {
		super(owner, name, types, isWriteable, override, propertyNumberInDemux);
		this.annotations = annotations;
	}

	@Override
	public Set<G5Annotation> getAnnotations() {
		return annotations;
	}

}
