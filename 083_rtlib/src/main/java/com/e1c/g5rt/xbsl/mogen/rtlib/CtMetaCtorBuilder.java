/*
 * Builds a CompileTimeMetaConstructor: ctor fixes owner and demux number, the inherited params and
 * p calls fill the parameter arrays, and build passes them on.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.G5TypeSpec;

public final class CtMetaCtorBuilder extends CtMetaParamsBuilder<CtMetaCtorBuilder> {

	private G5TypeSpec owner;
	private int constructorNumberInDemux;

	static public CtMetaCtorBuilder ctor(G5TypeSpec owner, int constructorNumberInDemux) {
		CtMetaCtorBuilder builder = new CtMetaCtorBuilder();
		builder.owner = owner;
		builder.constructorNumberInDemux = constructorNumberInDemux;
		return builder;
	}

	private CtMetaCtorBuilder() {
		super();
	}

	public CompileTimeMetaConstructor build() {
		// Hands over the builder's own arrays, so later p calls would change the built
		// constructor.
		return new CompileTimeMetaConstructor(owner, paramTypes, paramNames, paramDefaults, paramAnnotations,
				annotations, constructorNumberInDemux);
	}

}
