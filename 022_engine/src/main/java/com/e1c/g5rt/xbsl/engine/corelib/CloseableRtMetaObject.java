/*
 * Runs Close calls at run time by forwarding method number 0 to an injected
 * ICloseableBslInterface. The method list is built from the CloseableCtMetaObject singleton, so
 * numbering matches the compile-time declaration.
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

public final class CloseableRtMetaObject extends MetaObjectBase
	implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
	private final ICloseableBslInterface impl;

	public CloseableRtMetaObject(ICloseableBslInterface impl)
	{
		super();
		// The name check is skipped unless assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(ICloseableBslInterface.class, impl);
		this.impl = impl;
		this.methods = createMethodsList(CloseableCtMetaObject.INSTANCE.getPermanentMetaMethods());
	}

	@Override
	public G5TypeSpec owner()
	{
		return CloseableCtMetaObject.OWNER;
	}

	private final List<ITypeRtMetaMethod> methods;

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
	{
		final Object thisRef = receiver;
		switch (number)
		{
		case 0: // Закрыть (Close)
			// Close is the only method here that receives bslProcess. Since no return type is
			// declared, null is returned to the caller.
			impl.close(thisRef, bslProcess);
			return null;
		default:
			// Any number other than 0 is rejected, and the exception message is the number.
			throw new IllegalStateException(Integer.toString(number));
		}
	}
}
