/*
 * Runtime metadata object for the Time type that turns numbered calls from running scripts into
 * calls on an ITimeBslInterface implementation. The constructor builds its method, static method,
 * property and constructor lists from TimeCtMetaObject.INSTANCE, so those compile-time descriptors
 * decide which numbers reach callMethodN, getPropertyN and create. Each dispatcher unpacks the
 * positional parameter array, converts arguments with MetaUtilsRt, and throws
 * IllegalStateException carrying the number for any number it does not handle.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * Runtime-объект метаданных типа Время.
 * 
 * Предназначен для использования на этапе выполнения xBSL-исходников.
 * 
 * @see ITimeBslInterface
 * @see TimeRtMetaObject
 * @see TimeCtMetaObject
 */
public final class TimeRtMetaObject
		extends MetaObjectBase
		implements
			IMetaMethodInvocationDemux,
			IMetaPropertyInvocationDemux,
			IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaMethod> staticMethods;
	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;

	private final ITimeBslInterface impl;

	public TimeRtMetaObject(ITimeBslInterface impl) {
		// The check sits inside an assert, so it runs only when the JVM has assertions enabled.
		assert MetaUtilsRt.checkBslImplName(ITimeBslInterface.class, impl);

		this.impl = impl;
		// Permanent and static methods come from separate compile-time lists, but callMethodN
		// takes both from one number range and reads 17 as the static call.
		methods = createMethodsList(TimeCtMetaObject.INSTANCE.getPermanentMetaMethods());
		staticMethods = createMethodsList(TimeCtMetaObject.INSTANCE.getStaticMetaMethods());
		properties = createPropertiesList(TimeCtMetaObject.INSTANCE);
		ctors = createConstructorList(TimeCtMetaObject.INSTANCE);
	}

	@Override
	public G5TypeSpec owner() {
		return TimeCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getStaticMetaMethods() {
		return staticMethods;
	}

	/**
	 * The static switch runs first and has no default, so every number other than 17 falls through
	 * to the instance switch; for 17 the receiver is ignored and the only argument reaches
	 * impl.now unconverted.
	 */
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		// static methods
		switch(number) {
			case 17:
				return impl.now(params[0], bslProcess);

		}
		final Object thisRef = receiver;
		switch(number) {
			case 0:
				// Integer arguments go through MetaUtilsRt.asInt, whose second argument equals the
				// parameter's position, here 0 because each of these methods takes one argument.
				return impl.addHours(thisRef,
					MetaUtilsRt.asInt(params[0], 0));
			case 1:
				return impl.addMinutes(thisRef,
					MetaUtilsRt.asInt(params[0], 0));
			case 2:
				return impl.addSeconds(thisRef,
					MetaUtilsRt.asInt(params[0], 0));
			case 3:
				return impl.addMilliseconds(thisRef,
					MetaUtilsRt.asInt(params[0], 0));
			case 4:
				return impl.withHour(thisRef,
					MetaUtilsRt.asInt(params[0], 0));
			case 5:
				return impl.withMinute(thisRef,
					MetaUtilsRt.asInt(params[0], 0));
			case 6:
				return impl.withSecond(thisRef,
					MetaUtilsRt.asInt(params[0], 0));
			case 7:
				return impl.withMillisecond(thisRef,
					MetaUtilsRt.asInt(params[0], 0));
			case 8:
				return impl.beginOfSecond(thisRef);
			case 9:
				return impl.endOfSecond(thisRef);
			case 10:
				return impl.beginOfMinute(thisRef);
			case 11:
				return impl.endOfMinute(thisRef);
			case 12:
				return impl.beginOfHour(thisRef);
			case 13:
				return impl.endOfHour(thisRef);
			case 14:
				// Numbers 14 and 15 both reach impl.presentation: 14 casts its single argument to
				// String, so a non-string value fails with ClassCastException, while 15 passes
				// only the receiver and the process.
				return impl.presentation(thisRef,
					(String) params[0],
					bslProcess);
			case 15:
				return impl.presentation(thisRef,
					bslProcess);
			case 16:
				return impl.toString(thisRef);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	/**
	 * Numbers 0 to 3 read hour, minute, second and millisecond from the receiver, each wrapped by
	 * MetaUtilsRt.asNum before returning to the script.
	 */
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		final Object thisRef = receiver;
		switch(number) {
			case 0:
				return MetaUtilsRt.asNum(impl.getHour(thisRef));
			case 1:
				return MetaUtilsRt.asNum(impl.getMinute(thisRef));
			case 2:
				return MetaUtilsRt.asNum(impl.getSecond(thisRef));
			case 3:
				return MetaUtilsRt.asNum(impl.getMillisecond(thisRef));
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		// No property number is accepted for writing; any call throws with the number as its
		// message.
		throw new IllegalStateException(Integer.toString(number));
	}

	/**
	 * Constructor 0 converts four integers at positions 0 to 3 and passes them in order to
	 * impl.ctor; constructor 1 casts its single argument to String for impl.ctorParse. The type
	 * argument is not used.
	 */
	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		switch(number) {
			case 0:
				return impl.ctor(
					MetaUtilsRt.asInt(params[0], 0),
					MetaUtilsRt.asInt(params[1], 1),
					MetaUtilsRt.asInt(params[2], 2),
					MetaUtilsRt.asInt(params[3], 3)
				);
			case 1:
				return impl.ctorParse(
					(String) params[0]
				);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}

}
