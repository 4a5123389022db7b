/*
 * Supplies the shared state of compile-time meta methods: a name term, optional return types, meta
 * markers and a demux number, on top of the parameter data kept by the parameter collection base.
 * Every method described here reports global visibility. A null return-type collection marks a
 * method with no return value, so callers must check hasReturnValue before calling getReturnTypes.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;

import java.util.Collection;
import java.util.Set;

abstract class CompileTimeMetaMethodBase extends CompileTimeMetaParamCollection implements ICompileTimeMetaMethod,
		IMetaInDemux {

	private final Term name;
	private final Collection<? extends IG5TypeRef> returnTypes;
	private final Set<String> metaMarkers;
	private final int methodNumberInDemux;

	CompileTimeMetaMethodBase(G5TypeSpec owner, Term name, @Nullable Collection<? extends IG5TypeRef> returnTypes,
			Collection<? extends IG5TypeRef>[] paramTypes, Term[] paramNames, Object[] paramDefaults,
			Set<G5Annotation>[] paramAnnotations, Set<G5Annotation> annotations, Set<String> metaMarkers,
			int methodNumberInDemux) {
		super(owner, paramTypes, paramNames, paramDefaults, paramAnnotations, annotations);
		this.name = name;
		this.returnTypes = returnTypes;
		this.metaMarkers = metaMarkers;
		this.methodNumberInDemux = methodNumberInDemux;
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
	public boolean hasReturnValue() {
		return returnTypes != null;
	}

	@Override
	public Collection<? extends IG5TypeRef> getReturnTypes() {
		if (!hasReturnValue()) {
			// Thrown only for a method built with null return types; an empty collection still
			// counts as having a return value.
			throw new IllegalStateException();
		}
		return returnTypes;
	}

	@Override
	public Set<String> getMetaMarkers() {
		return metaMarkers;
	}

	@Override
	public String toString() {
		// Uses the English form of the name term only.
		return name.en();
	}

	@Override
	public int getNumberInDemux() {
		return methodNumberInDemux;
	}
}
