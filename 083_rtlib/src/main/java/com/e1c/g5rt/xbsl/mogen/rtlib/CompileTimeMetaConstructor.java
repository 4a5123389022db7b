/*
 * Describes a constructor of a compile-time meta type, keeping its owner, parameter arrays and
 * annotations in the parameter collection base plus a demux number given by CtMetaCtorBuilder.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IParameterCollection;

import java.util.Collection;
import java.util.Set;

public final class CompileTimeMetaConstructor extends CompileTimeMetaParamCollection implements IParameterCollection,
		IMetaInDemux {

	private final int constructorNumberInDemux;

	static private final Set<G5Annotation>[] EMPTY_PARAM_ANNOTATIONS = new Set[0];
	static private final Object[] EMPTY_PARAM_DEFAULTS = new Object[0];
	static private final Collection<? extends IG5TypeRef>[] EMPTY_PARAM_TYPES = new Collection[0];
	@SuppressWarnings("unused")
	static private final String[][] EMPTY_PARAM_NAMES = new String[0][];

	CompileTimeMetaConstructor(G5TypeSpec owner, Collection<? extends IG5TypeRef>[] paramTypes, Term[] paramNames,
			Object[] paramDefaults, Set<G5Annotation>[] paramAnnotations, Set<G5Annotation> annotations,
			int constructorNumberInDemux) {
		super(owner, paramTypes, paramNames, paramDefaults, paramAnnotations, annotations);
		// Kept as given; getNumberInDemux returns it unchanged.
		this.constructorNumberInDemux = constructorNumberInDemux;
	}

	@Override
	public String toString() {
		// Text is the owner followed by #ctor and the parameter count, e.g. an owner printing as
		// Foo with two parameters gives Foo#ctor2.
		return owner() + "#ctor" + getParametersCount();
	}

	@Override
	public int getNumberInDemux() {
		return constructorNumberInDemux;
	}
}
