/*
 * Runtime counterpart of NullCtMetaObject. It reports the same owner and answers getInstance by
 * asking the INullBslInterface implementation, with no method or constructor dispatch of its own.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

public final class NullRtMetaObject
	extends MetaObjectBase
	implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
	private final INullBslInterface impl;

	public NullRtMetaObject(INullBslInterface impl)
	{
		assert MetaUtilsRt.checkBslImplName(INullBslInterface.class, impl);

		this.impl = impl;
	}

	@Override
	public G5TypeSpec owner()
	{
		return NullCtMetaObject.OWNER;
	}

	@Override
	public Object getInstance(IBslProcess bslProcess)
	{
		// The process argument is not passed on, so the result comes solely from impl.
		return this.impl.getInstance();
	}

}
