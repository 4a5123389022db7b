/*
 * Executes Date operations at run time by dispatching numbered calls to an IDateBslInterface
 * implementation. Its method, property and constructor lists are built from
 * DateCtMetaObject.INSTANCE. callMethodN, getPropertyN and create switch on the numbers assigned
 * there, converting arguments to ints, strings or enum values and wrapping numeric results with
 * MetaUtilsRt.asNum. Any number without a case raises IllegalStateException carrying that number.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.enums.DayOfWeekG5Enum;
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
 * Интерпретируемая RT-модель типа {@link com.e1c.g5rt.types.base.DateG5Type Дата}.
 */
public final class DateRtMetaObject extends MetaObjectBase
		implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux,
		IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaMethod> staticMethods;
	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;

	private final IDateBslInterface impl;

	/**
	 * Конструирует {@link DateRtMetaObject}.
	 * 
	 * @param impl реализация методов типа {@link com.e1c.g5rt.types.base.DateG5Type Дата}
	 */
	public DateRtMetaObject(IDateBslInterface impl) {
		// This check runs only when Java assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(IDateBslInterface.class, impl);

		this.impl = impl;
		// Both method lists are built from the compile-time descriptions, so the runtime model
		// follows the entries declared in DateCtMetaObject.
		this.methods = createMethodsList(DateCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.staticMethods = createMethodsList(DateCtMetaObject.INSTANCE.getStaticMetaMethods());
		this.properties = createPropertiesList(DateCtMetaObject.INSTANCE);
		this.ctors = createConstructorList(DateCtMetaObject.INSTANCE);
	}

	@Override
	public G5TypeSpec owner() {
		return DateCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getStaticMetaMethods() {
		return staticMethods;
	}

	public Object callMethodN(int number, Object receiver, Object[] params,
			IBslProcess bslProcess) {

		// Static Now, number 20, is handled before the receiver is read, and its TimeZone argument
		// is passed through unconverted.
		switch (number) {
			case 20:
				return impl.now(params[0], bslProcess);
		}

		Object thisRef = receiver;

		switch (number) {
			// The second argument of asInt equals the parameter's position, as in create, where it
			// runs 0, 1, 2.
			case 0:
				return impl.addYears(thisRef, MetaUtilsRt.asInt(params[0], 0));
			case 1:
				return impl.addMonths(thisRef, MetaUtilsRt.asInt(params[0], 0));
			case 2:
				return impl.addDays(thisRef, MetaUtilsRt.asInt(params[0], 0));
			case 3:
				return impl.withYear(thisRef, MetaUtilsRt.asInt(params[0], 0));
			case 4:
				// BeginOfWeek stays a raw Object because its declared type set admits undefined.
				// DayOfWeek is cast to the enum and throws ClassCastException if another type
				// arrives.
				return impl.withDayOfWeek(thisRef, (DayOfWeekG5Enum) params[0], params[1]);
			case 5:
				return impl.withMonth(thisRef, MetaUtilsRt.asInt(params[0], 0));
			case 6:
				return impl.withDay(thisRef, MetaUtilsRt.asInt(params[0], 0));
			case 7:
				return impl.beginOfDay(thisRef);
			case 8:
				return impl.endOfDay(thisRef);
			case 9:
				return impl.beginOfMonth(thisRef);
			case 10:
				return impl.endOfMonth(thisRef);
			case 11:
				return impl.beginOfQuarter(thisRef);
			case 12:
				return impl.endOfQuarter(thisRef);
			case 13:
				return impl.beginOfYear(thisRef);
			case 14:
				return impl.endOfYear(thisRef);
			case 15:
				// The dayOfYear result is wrapped by asNum, as the property getters are, while the
				// Date-returning cases pass the implementation's value through unchanged.
				return MetaUtilsRt.asNum(impl.dayOfYear(thisRef));
			case 16:
				return impl.dayOfWeek(thisRef);
			case 17:
				return impl.presentation(thisRef, (String) params[0], bslProcess);
			case 18:
				return impl.presentation(thisRef, bslProcess);
			case 19:
				return impl.toString(thisRef);
			// Only numbers outside 0 to 20 reach here, since the first switch already returns for
			// 20.
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		Object thisRef = receiver;

		// Numbers 0 to 2 are Year, Month and Day from DateCtMetaObject's property list.
		switch (number) {
			case 0:
				return MetaUtilsRt.asNum(impl.getYear(thisRef));
			case 1:
				return MetaUtilsRt.asNum(impl.getMonth(thisRef));
			case 2:
				return MetaUtilsRt.asNum(impl.getDay(thisRef));
		}

		throw new IllegalStateException(Integer.toString(number));
	}

	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		// Every Date property is declared read-only, so any set attempt fails with the property
		// number as its message.
		throw new IllegalStateException(Integer.toString(number));
	}

	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {

		switch (number) {
			case 0:
				return impl.ctor(MetaUtilsRt.asInt(params[0], 0), MetaUtilsRt.asInt(params[1], 1),
						MetaUtilsRt.asInt(params[2], 2));
			case 1:
				return impl.ctorParse((String) params[0]);
		}

		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}

	@Override
	public List<Object> getTestObjects() {
		return impl.getTestObjects();
	}
}
