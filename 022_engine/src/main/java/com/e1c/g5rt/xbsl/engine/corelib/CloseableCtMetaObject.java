/*
 * Declares the compile-time member of the Closeable type, which is the single method Close
 * numbered 0, with no parameters and no declared return type. The entry is exposed as the public
 * constant CLOSE_METH, so other code can reuse it, and it is also put into the singleton's method
 * list. CloseableRtMetaObject derives its run-time list from that list.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.CtMetaMethodBuilder;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class CloseableCtMetaObject extends CompileMetaObjectBase
{
	// Type and metaobject singleton
	public static final G5TypeSpec OWNER = CloseableG5Type.INSTANCE;

	/**
	 * This is built in a static initializer before INSTANCE, so it is already set when the
	 * constructor's field initializer adds it to methods.
	 */
	public static final ITypeCtMetaMethod CLOSE_METH = CtMetaMethodBuilder
		// Type
		.meth(OWNER,
				// Name
				"Close",
				// Синоним
				"Закрыть",
				// Number
				0)
		.build();

	public static final CloseableCtMetaObject INSTANCE = new CloseableCtMetaObject();

	private CloseableCtMetaObject()
	{
		super();
	}

	private static List<ITypeCtMetaMethod> createMethodsList()
	{
		ImmutableList.Builder<ITypeCtMetaMethod> nonStaticMethods = ImmutableList.builderWithExpectedSize(1);
		nonStaticMethods.add(CLOSE_METH);
		return nonStaticMethods.build();
	}

	private final List<ITypeCtMetaMethod> methods = createMethodsList();

	@Override
	public List<? extends ITypeCtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

	@Override
	public G5TypeSpec owner()
	{
		return OWNER;
	}
}
