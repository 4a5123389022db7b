/*
 * Executes the absolute color members declared by AbsoluteColorCtMetaObject by turning each
 * numeric member index into a call on an IAbsoluteColorBslInterface implementation. The
 * constructor derives its method, property and constructor lists from the compile-time singleton.
 * The three demux methods switch on the same indexes those lists assign, and an index with no case
 * raises IllegalStateException carrying the number.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime;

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

import java.math.BigDecimal;
import java.util.List;

public final class AbsoluteColorRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,
		IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;
	private final IAbsoluteColorBslInterface impl;

	public AbsoluteColorRtMetaObject(IAbsoluteColorBslInterface impl) {
		// Runs only when assertions are enabled; otherwise the implementation is stored without
		// this check.
		assert MetaUtilsRt.checkBslImplName(IAbsoluteColorBslInterface.class, impl);

		this.impl = impl;
		// Reading INSTANCE here first initializes AbsoluteColorCtMetaObject, so its lists exist
		// before they are converted.
		this.methods = createMethodsList(AbsoluteColorCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.properties = createPropertiesList(AbsoluteColorCtMetaObject.INSTANCE);
		this.ctors = createConstructorList(AbsoluteColorCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return AbsoluteColorCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	public Object callMethodN(
			int number,
			Object receiver,
			Object[] params,
			IBslProcess bslProcess
	) {
		final Object thisRef = receiver;

		switch (number) {
			case 0:
				return impl.toString(thisRef);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	public Object getPropertyN(
			int number,
			Object receiver,
			IBslProcess bslProcess
	) {
		final Object thisRef = receiver;

		switch (number) {
			case 0:
				// The three channels pass through MetaUtilsRt.asNum, while Alpha (case 3) is
				// returned unchanged from its getter.
				return MetaUtilsRt.asNum(impl.getRed(thisRef));
			case 1:
				return MetaUtilsRt.asNum(impl.getGreen(thisRef));
			case 2:
				return MetaUtilsRt.asNum(impl.getBlue(thisRef));
			case 3:
				return impl.getAlpha(thisRef);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	public void setPropertyN(
			int number,
			Object receiver,
			Object value,
			IBslProcess bslProcess
	) {
		// Every declared property is readonly, so no index is valid here and the number goes into
		// the exception message.
		throw new IllegalStateException(Integer.toString(number));
	}

	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		switch (number) {
			case 0:
				// asInt receives each argument together with its position (0, 1, 2). The fourth,
				// alpha, argument is cast straight to BigDecimal, so a value of any other class
				// fails with ClassCastException.
				return impl.constructorByRgb(MetaUtilsRt.asInt(params[0], 0), MetaUtilsRt.asInt(params[1], 1),
						MetaUtilsRt.asInt(params[2], 2));
			case 1:
				return impl.constructorByRgba(MetaUtilsRt.asInt(params[0], 0), MetaUtilsRt.asInt(params[1], 1),
						MetaUtilsRt.asInt(params[2], 2), (BigDecimal) params[3]);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}

}
