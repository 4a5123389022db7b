/*
 * Forwards Comparable method calls at run time to an IComparableBslInterface implementation,
 * taking its method list from ComparableCtMetaObject.INSTANCE. The compile-time side declares no
 * properties or constructors, so only the method list and callMethodN are defined here.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * Runtime meta-object for the Comparable system type.
 */
public final class ComparableRtMetaObject
	extends MetaObjectBase
	implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaMethod> methods;
	private final IComparableBslInterface impl;

	public ComparableRtMetaObject (IComparableBslInterface impl)
	{
		assert MetaUtilsRt.checkBslImplName (IComparableBslInterface.class, impl);

		this.impl = impl;

		methods = createMethodsList (ComparableCtMetaObject.INSTANCE.getPermanentMetaMethods ());
	}

	@Override
	public G5TypeSpec owner ()
	{
		return ComparableCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods ()
	{
		return methods;
	}

	/**
	 * Index 0 is CompareTo: params[0] is the value compared against the receiver. The result from
	 * impl passes through MetaUtilsRt.asNum so that callers get the Number declared as the return
	 * type. Any other index throws IllegalStateException carrying the index.
	 */
	public Object callMethodN (int number, Object receiver, Object[] params, IBslProcess bslProcess)
	{
		Object thisRef = receiver;
		switch (number)
		{
		case 0:
			return MetaUtilsRt.asNum (impl.compareTo (thisRef, params[0], bslProcess));
		default:
			throw new IllegalStateException (Integer.toString (number));
		}
	}
}
