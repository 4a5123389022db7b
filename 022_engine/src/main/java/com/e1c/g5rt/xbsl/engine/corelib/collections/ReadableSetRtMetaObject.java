/*
 * Runs readable set operations at execution time by mapping method and constructor numbers to
 * calls on an injected IReadableSetBslInterface. The constructor takes its method and constructor
 * lists from ReadableSetCtMetaObject.INSTANCE, so the numbering declared there and the switch
 * cases here must agree. Each call casts the raw Object[] arguments to the types the compiler
 * declared, passes the receiver through unchanged, and debug output is handed to the same
 * implementation.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

@SuppressWarnings({"unused", "MismatchedReadAndWriteOfArray", "UnnecessaryLocalVariable"})
public final class ReadableSetRtMetaObject extends MetaObjectBase implements
		IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;

	private final List<IMetaConstructor> ctors;

	private final IReadableSetBslInterface impl;

	public ReadableSetRtMetaObject(final IReadableSetBslInterface impl) {
		// Checked only when assertions are enabled; MetaUtilsRt compares the implementation
		// against the interface's expected naming.
		assert MetaUtilsRt.checkBslImplName(IReadableSetBslInterface.class, impl);
		this.impl = impl;
		this.methods = createMethodsList(ReadableSetCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.ctors = createConstructorList(ReadableSetCtMetaObject.INSTANCE);
	}

	@Override
	public G5TypeSpec owner() {
		return ReadableSetCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return this.methods;
	}

	public Object callMethodN(
		final int number,
		final Object receiver,
		final Object[] params,
		final IBslProcess bslProcess) {

		final Object thisRef = receiver;
		// A number from 0 to 3 passes params[0] as an IG5ReadableSet; an argument of another type
		// fails here with ClassCastException before impl is reached.
		switch (number) {
		case 0:
			return impl.union(
				thisRef,
				((IG5ReadableSet) params[0]));
		case 1:
			return impl.intersection(
				thisRef,
				((IG5ReadableSet) params[0]));
		case 2:
			return impl.difference(
				thisRef,
				((IG5ReadableSet) params[0]));
		case 3:
			return impl.symmetricDifference(
				thisRef,
				((IG5ReadableSet) params[0]));
		case 4:
			return impl.toString(
				thisRef,
				bslProcess);
		}
		// Any number outside the switch means the compile-time and runtime numbering have
		// diverged; the number becomes the exception message.
		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public void writeDebugString(
		final Object receiver,
		final IDebugStringBuilder builder,
		final IBslProcess process) {

		final Object thisRef = receiver;
		// Paired with hasCustomDebugString returning true, so debug output for a set always comes
		// from impl.debugString.
		impl.debugString(thisRef, builder);
	}

	@Override
	public boolean hasCustomDebugString() {
		return true;
	}

	public Object create(
		final IG5Type type,
		final int number,
		final Object[] params,
		final IBslProcess bslProcess) {

		// Only constructor 0 exists; it copies the elements of an iterable into a set of the
		// requested type.
		switch (number) {
		case 0:
			return impl.constructorCopy(
				type,
				((IG5Iterable) params[0]));
		}
		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return this.ctors;
	}

}
