/*
 * Runtime metadata object for the TimeZone type that routes numbered calls from scripts to an
 * ITimeZoneBslInterface implementation, using lists derived from TimeZoneCtMetaObject.INSTANCE so
 * numbers match the compile-time descriptors. callMethodN checks the static number 3 before the
 * instance numbers 0 to 2, getPropertyN serves the read-only Name, and create serves the single
 * Name constructor. Any other number throws IllegalStateException with the number as message.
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

import org.threeten.bp.Instant;

/**
 * Runtime-объект метаданных типа ЧасовойПояс.
 * 
 * Предназначен для использования на этапе выполнения xBSL-исходников.
 * 
 * @see ITimeZoneBslInterface
 * @see TimeZoneRtMetaObject
 * @see TimeZoneCtMetaObject
 */
public final class TimeZoneRtMetaObject
		extends MetaObjectBase
		implements
			IMetaMethodInvocationDemux,
			IMetaPropertyInvocationDemux,
			IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaMethod> staticMethods;
	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;

	private final ITimeZoneBslInterface impl;

	public TimeZoneRtMetaObject(ITimeZoneBslInterface impl) {
		assert MetaUtilsRt.checkBslImplName(ITimeZoneBslInterface.class, impl);

		this.impl = impl;
		methods = createMethodsList(TimeZoneCtMetaObject.INSTANCE.getPermanentMetaMethods());
		staticMethods = createMethodsList(TimeZoneCtMetaObject.INSTANCE.getStaticMetaMethods());
		properties = createPropertiesList(TimeZoneCtMetaObject.INSTANCE);
		ctors = createConstructorList(TimeZoneCtMetaObject.INSTANCE);
	}

	@Override
	public G5TypeSpec owner() {
		return TimeZoneCtMetaObject.OWNER;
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
	 * Number 3, the static Current, ignores receiver and params and needs only the process; the
	 * first switch has no default, so all other numbers fall to the instance switch.
	 */
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		// static methods
		switch(number) {
			case 3:
				return impl.current(bslProcess);

		}
		final Object thisRef = receiver;
		switch(number) {
			case 0:
				// The argument is cast to the threeten backport Instant, so an argument of another
				// class fails here with ClassCastException.
				return impl.offset(thisRef,
					(Instant) params[0]);
			case 1:
				return impl.currentOffset(thisRef);
			case 2:
				return impl.toString(thisRef);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		final Object thisRef = receiver;
		switch(number) {
			case 0:
				return impl.getName(thisRef);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		// Name, the only property, is declared read-only, so every number throws here.
		throw new IllegalStateException(Integer.toString(number));
	}

	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		switch(number) {
			case 0:
				// The argument is cast to String without conversion; the type parameter is unused.
				return impl.ctorName(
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

	@Override
	public List<Object> getTestObjects() {
		return impl.getTestObjects();
	}

}
