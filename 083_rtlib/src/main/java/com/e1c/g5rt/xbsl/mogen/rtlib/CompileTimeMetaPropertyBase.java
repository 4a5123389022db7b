/*
 * Describes a compile-time meta property by owner, name term, value types and demux number, all
 * fixed at construction; visibility is always global and no annotations are reported.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

abstract class CompileTimeMetaPropertyBase implements ICompileTimeMetaProperty, IMetaInDemux {

	private final G5TypeSpec owner;

	private final Term name;
	/**
	 * The value types returned by getTypes, stored as given.
	 */
	private final Collection<? extends IG5TypeRef> types;
	private final int propertyNumberInDemux;

	CompileTimeMetaPropertyBase(G5TypeSpec owner, Term name, Collection<? extends IG5TypeRef> types,
			int propertyNumberInDemux) {
		this.owner = owner;
		this.name = name;
		this.types = types;
		// Returned unchanged by getNumberInDemux.
		this.propertyNumberInDemux = propertyNumberInDemux;
	}

	@Override
	public Term getNameTerm() {
		return name;
	}

	@Override
	public VisibilityScope getVisibilityScope() {
		return VisibilityScope.GLOBAL;
	}

	@Override
	public Collection<? extends IG5TypeRef> getTypes() {
		return types;
	}

	@Override
	public Set<G5Annotation> getAnnotations() {
		// Returns the shared immutable empty set, so callers cannot add annotations through it.
		return Collections.emptySet();
	}

	@Override
	public G5TypeSpec owner() {
		return owner;
	}

	@Override
	public int getNumberInDemux() {
		return propertyNumberInDemux;
	}
}
