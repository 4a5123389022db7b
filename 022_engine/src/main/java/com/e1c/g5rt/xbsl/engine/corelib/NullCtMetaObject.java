/*
 * Compile-time descriptor for the Null type: a shared INSTANCE that reports NullG5Type as its
 * owner and adds no methods or constructors of its own.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.NullG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;

public final class NullCtMetaObject
	extends CompileMetaObjectBase
{
	public static final G5TypeSpec OWNER = NullG5Type.INSTANCE;

	public static final NullCtMetaObject INSTANCE = new NullCtMetaObject();

	private NullCtMetaObject()
	{}

	@Override
	public G5TypeSpec owner()
	{
		return OWNER;
	}

}
