/*
 * Gives runtime constructor descriptors the compile-time constructor metadata and adds the
 * IMetaConstructor interface. Each constructor passes the owner type, and optionally the
 * parameters and annotations, straight to the compile-time base class, so all state is held there.
 */
package com.e1c.g5rt.xbsl.utils.runtime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.utils.compiletime.BslCtMetaConstructor;
import com.e1c.g5rt.xbsl.utils.compiletime.BslMetaParameter;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public abstract class RuntimeMetaConstructor
			extends BslCtMetaConstructor
			implements IMetaConstructor
{
	public RuntimeMetaConstructor(G5TypeSpec owner)
	{
		super(owner);
	}

	/**
	 * Collections.singletonList wraps the single parameter in an immutable one-element list.
	 */
	public RuntimeMetaConstructor(G5TypeSpec owner, BslMetaParameter param)
	{
		super(owner, Collections.singletonList(param));
	}

	public RuntimeMetaConstructor(G5TypeSpec owner, List<BslMetaParameter> params)
	{
		super(owner, params);
	}

	public RuntimeMetaConstructor(G5TypeSpec owner, List<BslMetaParameter> params, Set<G5Annotation> annotations)
	{
		super(owner, params, annotations);
	}
}
