/*
 * Collects the description of a compile-time meta method through fluent calls and, in build,
 * chooses one of five concrete method classes by whether the method has parameters, a return type
 * and generic parameters. Call order is meth first, then params with the parameter count followed
 * by exactly that many p calls, then any of override, returns, genParams, condition, metaMarkers
 * and annotations, and build last. Defaults mean no override, no return value, no generic
 * parameters, an empty condition and no meta markers.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class CtMetaMethodBuilder extends CtMetaParamsBuilder<CtMetaMethodBuilder> {

	static private final Term[] EMPTY_GEN_PARAM_NAMES = new Term[0];
	static private final IGenericSpec.GenBounds[] EMPTY_GEN_PARAM_BOUNDS = new IGenericSpec.GenBounds[0];

	private G5TypeSpec owner;
	private Term name;
	private int methodDemuxNumber;
	private G5TypeSpec override = null;
	private Collection<? extends IG5TypeRef> returnTypes = null;
	private Term[] genParamNames = EMPTY_GEN_PARAM_NAMES;
	private IGenericSpec.GenBounds[] genParamBounds = EMPTY_GEN_PARAM_BOUNDS;
	private Map<G5TypeVariable, Collection<? extends IG5TypeRef>> condition = Collections.emptyMap();
	private Set<String> metaMarkers = Collections.emptySet();

	private CtMetaMethodBuilder() {
		super();
	}

	static public CtMetaMethodBuilder meth(G5TypeSpec owner, String enName, String ruName, int methodDemuxNumber) {
		return meth(owner, Term.term(enName, ruName), methodDemuxNumber);
	}

	static public CtMetaMethodBuilder meth(G5TypeSpec owner, Term term, int methodDemuxNumber) {
		CtMetaMethodBuilder builder = new CtMetaMethodBuilder();
		builder.owner = owner;
		builder.name = term;
		builder.methodDemuxNumber = methodDemuxNumber;
		return builder;
	}

	public CtMetaMethodBuilder override(G5TypeSpec override) {
		this.override = override;
		return this;
	}

	public CtMetaMethodBuilder returns(Collection<? extends IG5TypeRef> returnTypes) {
		this.returnTypes = returnTypes;
		return this;
	}

	public CtMetaMethodBuilder genParams(Term[] genParamNames, IGenericSpec.GenBounds[] genParamBounds) {
		this.genParamNames = genParamNames;
		this.genParamBounds = genParamBounds;
		return this;
	}

	public CtMetaMethodBuilder condition(Map<G5TypeVariable, Collection<? extends IG5TypeRef>> condition) {
		this.condition = condition;
		return this;
	}

	public CtMetaMethodBuilder metaMarkers(Set<String> markers) {
		this.metaMarkers = markers;
		return this;
	}

	public ITypeCtMetaMethod build() {
		// Fails unless the number of p calls equals the size set by params; e.g. params(2) with
		// one p call leaves a null slot and is rejected here.
		Preconditions.checkArgument(paramNames.length == this.paramCount);
		// A condition keyed by type variables is accepted only when the owner is a generic type
		// spec.
		Preconditions.checkArgument(condition.isEmpty() || owner instanceof G5GenTypeSpec, "condition");
		// Only whether an override type was given is kept; the type itself is not passed on.
		boolean override = this.override != null;
		if (paramNames.length == 0) {
			// A method with neither parameters nor return value is rejected here if it has generic
			// parameters or a condition.
			if (this.returnTypes == null) {
				Preconditions.checkArgument(genParamNames.length == 0, "genParams");
				Preconditions.checkArgument(condition.isEmpty(), "condition");
				return new NoParamsVoidCompileTimeMetaMethod(owner, name, override, this.annotations, metaMarkers,
						methodDemuxNumber);
			}
			// Example: meth(...).returns(types).build() with no params or genParams reaches the
			// NoParamsCompileTimeMetaMethod branch.
			if (genParamNames.length == 0) {
				return new NoParamsCompileTimeMetaMethod(owner, name, override, this.returnTypes, this.annotations,
						condition, metaMarkers, methodDemuxNumber);
			} else {
				return new NoParamsGenericCompileTimeMetaMethod(owner, name, override, this.returnTypes, genParamNames,
						genParamBounds, this.annotations, condition, metaMarkers, methodDemuxNumber);
			}

		} else {
			// With parameters, returnTypes may still be null and is passed through as is.
			if (genParamNames.length == 0) {
				return new TypeCompileTimeMetaMethod(owner, name, override, this.returnTypes, paramTypes, paramNames,
						paramDefaults, paramAnnotations, this.annotations, condition, metaMarkers, methodDemuxNumber);
			} else {
				return new GenericCompileTimeMetaMethod(owner, name, override, this.returnTypes, paramTypes, paramNames,
						paramDefaults, paramAnnotations, genParamNames, genParamBounds, this.annotations, condition,
						metaMarkers, methodDemuxNumber);
			}
		}

	}
}
