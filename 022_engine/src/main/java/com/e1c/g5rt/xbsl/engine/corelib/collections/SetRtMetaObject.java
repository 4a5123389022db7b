/*
 * Creates Set values by mapping constructor numbers from SetCtMetaObject.INSTANCE to calls on an
 * injected ISetBslInterface, casting each raw argument to its declared type.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

@SuppressWarnings({"unused", "MismatchedReadAndWriteOfArray", "UnnecessaryLocalVariable"})
public final class SetRtMetaObject extends MetaObjectBase implements
		IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	private final List<IMetaConstructor> ctors;

	private final ISetBslInterface impl;

	public SetRtMetaObject(final ISetBslInterface impl) {
		assert MetaUtilsRt.checkBslImplName(ISetBslInterface.class, impl);
		this.impl = impl;
		// Derived from the compile-time INSTANCE, so create must handle every number that object
		// declares.
		this.ctors = createConstructorList(SetCtMetaObject.INSTANCE);
	}

	@Override
	public G5TypeSpec owner() {
		return SetCtMetaObject.OWNER;
	}

	public Object create(
		final IG5Type type,
		final int number,
		final Object[] params,
		final IBslProcess bslProcess) {

		// The requested type is passed through to impl in both cases, so the new set is built for
		// the exact type the caller asked for.
		switch (number) {
		case 0:
			return impl.constructorDefault(
				type);
		case 1:
			return impl.constructorCopy(
				type,
				((IG5Iterable) params[0]));
		}
		// Any number other than 0 or 1 ends here, with the number as the message.
		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return this.ctors;
	}

}
