/*
 * Adapts the POP3 connection parameters type for the script runtime by routing numbered property
 * reads, property writes and constructor calls to an injected
 * IPop3ConnectionParametersBslInterface. The property and constructor lists are built once in the
 * constructor from Pop3ConnectionParametersCtMetaObject.INSTANCE, so the numbers handled in the
 * switches must stay in step with that compile-time description. Each dispatch method passes the
 * receiver through unchanged and throws IllegalStateException, carrying the number, for any number
 * it does not handle.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NonNegativeValuesValidator;

import java.util.List;

public final class Pop3ConnectionParametersRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;
	private final IPop3ConnectionParametersBslInterface impl;

	/**
	 * The assert runs only when Java assertions are enabled, so in other runs an impl of the wrong
	 * name is accepted without a check.
	 */
	public Pop3ConnectionParametersRtMetaObject(IPop3ConnectionParametersBslInterface impl) {
		assert MetaUtilsRt.checkBslImplName(IPop3ConnectionParametersBslInterface.class, impl);
		this.impl = impl;
		this.properties = createPropertiesList(Pop3ConnectionParametersCtMetaObject.INSTANCE);
		this.ctors = createConstructorList(Pop3ConnectionParametersCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return Pop3ConnectionParametersCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	/**
	 * Number 0 is the only readable property, and its value is returned exactly as impl produces
	 * it, with no conversion.
	 */
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		Object thisRef = receiver;
		return switch (number) {
			case 0 -> {
				yield impl.getSecurityParameters(thisRef);
			}
			default -> throw new IllegalStateException(Integer.toString(number));
		};
	}

	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
			case 0 -> {
				impl.setSecurityParameters(thisRef, value);
			}
			default -> throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * Constructor 0 takes four arguments: params[0] is cast to String, params[1] is validated and
	 * then converted to int, and params[2] and params[3] pass through as plain objects. A first
	 * argument of another type fails the cast with ClassCastException.
	 */
	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		return switch (number) {
			case 0 -> {
				// the second argument must not be negative
				NonNegativeValuesValidator.INSTANCE.validate(params[1]);
				// The validation above runs on the raw value before asInt converts it, so
				// impl.constructor is reached only after that check returns. The second argument
				// given to asInt equals the index of the element being converted.
				yield impl.constructor(
					(String) params[0],
					MetaUtilsRt.asInt(params[1], 1),
					params[2],
					params[3]
				);
			}
			default -> throw new IllegalStateException(Integer.toString(number));
		};
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}
}
