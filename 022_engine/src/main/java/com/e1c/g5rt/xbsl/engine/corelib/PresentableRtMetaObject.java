/*
 * Binds Presentable's compile-time descriptor to an IPresentableBslInterface implementation at run
 * time. The constructor derives the one-entry runtime method list from
 * PresentableCtMetaObject.INSTANCE, and callMethodN dispatches index 0 to impl.presentation with
 * the receiver and process. No constructors or debug string override are provided here.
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

public final class PresentableRtMetaObject extends MetaObjectBase
		implements IMetaMethodInvocationDemux
		, IMetaPropertyInvocationDemux
		, IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaMethod> methods;
	private final IPresentableBslInterface impl;
	
	public PresentableRtMetaObject(final IPresentableBslInterface impl) {
		assert MetaUtilsRt.checkBslImplName(IPresentableBslInterface.class, impl);
		this.impl = impl;
		// The runtime list follows the compile-time list, so its only entry has index 0, matching
		// the switch below.
		this.methods = createMethodsList(PresentableCtMetaObject.INSTANCE.getPermanentMetaMethods());
	}

	@Override
	public G5TypeSpec owner() {
		return PresentableCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	// number is the index given to the method in PresentableCtMetaObject
	 public Object callMethodN(
			final int number
			, final Object receiver
			, final Object[] params
			, final IBslProcess bslProcess
	) {
		final Object thisRef = receiver;
		// Only index 0, Presentation, exists, and it ignores params; any other number throws
		// IllegalStateException with that number as the message.
		switch (number) {
		case 0:
			return impl.presentation(thisRef, bslProcess);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

}
