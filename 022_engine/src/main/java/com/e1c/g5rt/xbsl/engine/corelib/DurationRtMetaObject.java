/*
 * Carries out duration members at run time by mapping the numbers assigned in DurationCtMetaObject
 * to calls on an IDurationBslInterface implementation. The constructor builds the runtime method,
 * property and constructor lists from the compile-time singleton, so both sides share one
 * numbering. callMethodN, getPropertyN and create each switch on that number and convert arguments
 * with MetaUtilsRt. Numeric results from the conversions and property getters are wrapped with
 * asNum before being returned.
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

public final class DurationRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux,
		IMetaConstructorInvocationDemux {
	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaMethod> staticMethods;
	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;

	private final IDurationBslInterface impl;

	public DurationRtMetaObject(IDurationBslInterface impl) {
		super();
		// This check runs only when JVM assertions are enabled. It verifies impl against the
		// interface through MetaUtilsRt.checkBslImplName.
		assert MetaUtilsRt.checkBslImplName(IDurationBslInterface.class, impl);
		this.impl = impl;
		this.methods = createMethodsList(DurationCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.staticMethods = createMethodsList(DurationCtMetaObject.INSTANCE.getStaticMetaMethods());
		this.properties = createPropertiesList(DurationCtMetaObject.INSTANCE);
		this.ctors = createConstructorList(DurationCtMetaObject.INSTANCE);
	}

	@Override
	public G5TypeSpec owner() {
		return DurationCtMetaObject.OWNER;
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
	 * Static numbers 17–21 are tried first, and the receiver is never read for them. Every other
	 * number falls through to the second switch, which passes the receiver to impl as the
	 * instance.
	 */
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		switch (number) {
		case 17:
			// The Of* factories convert with asLong, while the Add* methods below use asInt. The
			// second argument to these converters equals the parameter's position.
			return impl.ofMilliseconds(MetaUtilsRt.asLong(params[0], 0));
		case 18:
			return impl.ofSeconds(MetaUtilsRt.asLong(params[0], 0));
		case 19:
			return impl.ofMinutes(MetaUtilsRt.asLong(params[0], 0));
		case 20:
			return impl.ofHours(MetaUtilsRt.asLong(params[0], 0));
		case 21:
			return impl.ofDays(MetaUtilsRt.asLong(params[0], 0));
		}
		var thisRef = receiver;
		switch (number) {
		case 0:
			return impl.isZero(thisRef);
		case 1:
			return impl.isPositive(thisRef);
		case 2:
			return impl.isNegative(thisRef);
		case 3:
			return impl.addDays(thisRef, MetaUtilsRt.asInt(params[0], 0));
		case 4:
			return impl.addHours(thisRef, MetaUtilsRt.asInt(params[0], 0));
		case 5:
			return impl.addMinutes(thisRef, MetaUtilsRt.asInt(params[0], 0));
		case 6:
			return impl.addSeconds(thisRef, MetaUtilsRt.asInt(params[0], 0));
		case 7:
			return impl.addMilliseconds(thisRef, MetaUtilsRt.asInt(params[0], 0));
		case 8:
			return MetaUtilsRt.asNum(impl.inDays(thisRef));
		case 9:
			return MetaUtilsRt.asNum(impl.inHours(thisRef));
		case 10:
			return MetaUtilsRt.asNum(impl.inMinutes(thisRef));
		case 11:
			return MetaUtilsRt.asNum(impl.inSeconds(thisRef));
		case 12:
			return impl.inIsoFormat(thisRef);
		case 13:
			return MetaUtilsRt.asNum(impl.inMilliseconds(thisRef));
		case 14:
			return impl.presentation(thisRef);
		case 15:
			// The Format argument is cast to String rather than converted, so a non-string value
			// raises ClassCastException.
			return impl.presentation(thisRef, (String) params[0]);
		case 16:
			return impl.toString(thisRef);
		default:
			// Any number outside 0–21 ends here, with the number as the exception message; for
			// example, 22 throws IllegalStateException("22").
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	/**
	 * Numbers 0–4 follow the property order declared at compile time: Days, Hours, Minutes,
	 * Seconds, Milliseconds.
	 */
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		var thisRef = receiver;
		switch (number) {
		case 0:
			return MetaUtilsRt.asNum(impl.getDays(thisRef));
		case 1:
			return MetaUtilsRt.asNum(impl.getHours(thisRef));
		case 2:
			return MetaUtilsRt.asNum(impl.getMinutes(thisRef));
		case 3:
			return MetaUtilsRt.asNum(impl.getSeconds(thisRef));
		case 4:
			return MetaUtilsRt.asNum(impl.getMilliseconds(thisRef));
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * Every property is declared readonly, so any call lands here and throws with the property
	 * number.
	 */
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		throw new IllegalStateException(Integer.toString(number));
	}

	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		switch (number) {
		case 0:
			// params[3] (Milliseconds, declared with SKIP) is passed on as a raw Object, and
			// params[4] is cast to Boolean. The day-based overload instead converts all five
			// counts with asInt.
			return impl.ctorHourStart(MetaUtilsRt.asInt(params[0], 0), MetaUtilsRt.asInt(params[1], 1), MetaUtilsRt.asInt(params[2], 2),
					params[3], (Boolean) params[4]);
		case 1:
			return impl.ctorDayStart(MetaUtilsRt.asInt(params[0], 0), MetaUtilsRt.asInt(params[1], 1), MetaUtilsRt.asInt(params[2], 2),
					MetaUtilsRt.asInt(params[3], 3), MetaUtilsRt.asInt(params[4], 4), (Boolean) params[5]);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}

	@Override
	public List<Object> getTestObjects() {
		// Delegates directly to the implementation.
		return impl.getTestObjects();
	}

}
