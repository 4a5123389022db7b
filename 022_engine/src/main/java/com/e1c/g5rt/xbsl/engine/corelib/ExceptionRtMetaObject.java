/*
 * Runs the exception members at run time by forwarding numbered calls to an IExceptionBslInterface
 * implementation. The constructor builds its lists from ExceptionCtMetaObject.INSTANCE.
 * callMethodN and getPropertyN then map each number fixed there to one impl call with the receiver
 * as the exception. Debug output is produced by the implementation instead of the base class.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class ExceptionRtMetaObject extends MetaObjectBase implements
		IMetaMethodInvocationDemux,
		IMetaPropertyInvocationDemux,
		IMetaConstructorInvocationDemux {

	public ExceptionRtMetaObject(IExceptionBslInterface implInstance) {
		// Checked only when assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(IExceptionBslInterface.class, implInstance);
		this.impl = implInstance;
		methods = createMethodsList(ExceptionCtMetaObject.INSTANCE.getPermanentMetaMethods());
		properties = createPropertiesList(ExceptionCtMetaObject.INSTANCE);
	}

	@Override
	public G5TypeSpec owner() {
		return ExceptionCtMetaObject.OWNER;
	}

	private final IExceptionBslInterface impl;
	private final List<ITypeRtMetaMethod> methods;

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	@Override
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		final Object thisRef = receiver;

		switch (number) {
			case 0:
				// Unlike the enum counterpart, both Info and ToString receive the process here.
				return impl.info(thisRef, bslProcess);
			case 1:
				return impl.toString(thisRef, bslProcess);
		}
		throw new IllegalStateException(Integer.toString(number));
	}

	private final List<ITypeRtMetaProperty> properties;

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	@Override
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		final java.lang.Object thisRef = receiver;
		switch (number) {
			case 0:
				return impl.getSuppressedExceptions(thisRef);
			case 1:
				return impl.getStackTrace(thisRef);
			case 2:
				return impl.getId(thisRef);
			case 3:
				// Only Cause is passed through MetaUtilsRt.nullToUndef. This mirrors the
				// typeSetUndef type on CAUSE_PROP, the only property declared that way.
				return MetaUtilsRt.nullToUndef(impl.getCause(thisRef));
			case 4:
				return impl.getDescription(thisRef);
		}
		// Any number outside 0 to 4 lands here, with the number as the message.
		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		// All five properties are declared read-only, so every write is rejected.
		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public void writeDebugString(Object receiver, IDebugStringBuilder builder, IBslProcess process) {
		final Object thisRef = receiver;
		// The whole debug text is written into builder by the implementation. The process argument
		// is not passed on.
		impl.debugString(thisRef, builder);
	}

	@Override
	public boolean hasCustomDebugString() {
		// Always true, reporting that writeDebugString above supplies this type's debug text.
		return true;
	}
}
