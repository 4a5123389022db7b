/*
 * Runtime binding for the checksum type that routes script calls to an ICheckSumBslInterface
 * implementation. The constructor derives its method list from the descriptors of
 * CheckSumCtMetaObject.INSTANCE. callMethodN maps each descriptor index to a Java call on impl.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.hashing;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class CheckSumRtMetaObject  extends MetaObjectBase
	implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

	private final List<ITypeRtMetaMethod> methods;
	private final ICheckSumBslInterface impl;

	public CheckSumRtMetaObject (ICheckSumBslInterface impl)
	{
		// The implementation name check runs only when JVM assertions are enabled and is skipped
		// otherwise.
		assert MetaUtilsRt.checkBslImplName(ICheckSumBslInterface.class, impl);
		this.impl = impl;
		this.methods = createMethodsList(CheckSumCtMetaObject.INSTANCE.getPermanentMetaMethods());
	}

	@Override
	public G5TypeSpec owner ()
	{
		return CheckSumCtMetaObject.OWNER;
	}

	@Override
	public Object getInstance (IBslProcess process)
	{
		return impl.getInstance();
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods ()
	{
		return methods;
	}

	@Override
	public Object callMethodN (int number, Object receiver, Object[] args, IBslProcess process)
	{
		switch(number)
		{
		case 0:
			// Index 0 is ComputeCrc32 and args[0] is its Data value. The result goes through
			// MetaUtilsRt.asNum because the descriptor declares a Number return.
			return MetaUtilsRt.asNum(impl.computeCrc32(receiver, args[0]));
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

}
