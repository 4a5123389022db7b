/*
 * Builds a compile-time meta property through fluent calls: prop fixes owner, name and demux
 * number, then types, which is required, and optionally override, readonly and annotations, before
 * build. build picks the plain property type or the annotated subclass depending on whether any
 * annotations were set.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public class CtMetaPropBuilder {

	private G5TypeSpec owner;
	private Term name;
	private int propertyNumberInDemux;
	private G5TypeSpec override = null;
	private Collection<? extends IG5TypeRef> types = null;
	/**
	 * Properties are writeable unless readonly is called; build passes the negation.
	 */
	private boolean readonly = false;
	protected Set<G5Annotation> annotations = Collections.emptySet();

	private CtMetaPropBuilder() {
	}

	static public CtMetaPropBuilder prop(G5TypeSpec owner, String enName, String ruName, int propertyNumberInDemux) {
		return prop(owner, Term.term(enName, ruName), propertyNumberInDemux);
	}

	static public CtMetaPropBuilder prop(G5TypeSpec owner, Term term, int propertyNumberInDemux) {
		CtMetaPropBuilder builder = new CtMetaPropBuilder();
		builder.owner = owner;
		builder.name = term;
		builder.propertyNumberInDemux = propertyNumberInDemux;
		return builder;
	}

	public CtMetaPropBuilder override(G5TypeSpec override) {
		this.override = override;
		return this;
	}

	public CtMetaPropBuilder types(Collection<? extends IG5TypeRef> types) {
		this.types = types;
		return this;
	}

	public CtMetaPropBuilder readonly() {
		this.readonly = true;
		return this;
	}

	public CtMetaPropBuilder annotations(Set<G5Annotation> annotations) {
		this.annotations = annotations;
		return this;
	}

	public TypeCompileTimeMetaProperty build() {
		// types must be set before build, otherwise it throws IllegalArgumentException.
		Preconditions.checkArgument(types != null, "types");

		// An empty set, the default, yields the plain type, so annotations(emptySet) gives the
		// same result as not calling it.
		if (this.annotations.isEmpty()) {
			return new TypeCompileTimeMetaProperty(owner, name, types, !readonly, this.override != null,
					propertyNumberInDemux);
		} else {
			return new CompileTimeMetaPropertyWithAnnotations(owner, name, types, !readonly, this.override != null,
					annotations, propertyNumberInDemux);
		}
	}

}
