/*
 * Binds the HMAC calculator's runtime calls to an implementation object. Member lists are derived
 * from the compile-time singleton's declarations. Calls arrive as a member number plus an argument
 * array, and the switch statements forward them to the matching interface method. Any number not
 * listed raises IllegalStateException with the number as its message. Properties can be read, but
 * every write is rejected.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;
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
import com.e1c.g5rt.xbsl.mogen.utils.validators.NotEmptyStringValidator;

import java.util.List;

@SuppressWarnings({"unused", "Bsl"})
public final class HmacCalculatorRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {
	private final IHmacCalculatorBslInterface impl;

	public HmacCalculatorRtMetaObject(IHmacCalculatorBslInterface impl) {
		// The check sits inside assert, so it runs only when assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(IHmacCalculatorBslInterface.class, impl);
		this.impl = impl;
		// All four lists come from HmacCalculatorCtMetaObject.INSTANCE, so the runtime and
		// compile-time sides describe the same members with the same numbers.
		this.methods      = createMethodsList(HmacCalculatorCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.staticMethods = createMethodsList(HmacCalculatorCtMetaObject.INSTANCE.getStaticMetaMethods());
		this.properties   = createPropertiesList(HmacCalculatorCtMetaObject.INSTANCE);
		this.ctors        = createConstructorList(HmacCalculatorCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return HmacCalculatorCtMetaObject.OWNER;
	}

	private final List<ITypeRtMetaMethod> methods;
	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return this.methods;
	}

	private final List<ITypeRtMetaMethod> staticMethods;
	@Override
	public List<? extends ITypeRtMetaMethod> getStaticMetaMethods() {
		return this.staticMethods;
	}

	// params holds the arguments in declaration order. No case here uses process.
	public Object callMethodN(int number, Object thisObj, Object[] params, IBslProcess process) {
		switch (number) {
			case 0:
				// AddData has no result, so null is returned to the caller.
				this.impl.addData(thisObj, params[0]);
				return null;
			case 1:
				return this.impl.getResult(thisObj, params[0]);
			case 2:
				// static Calculate: the receiver is not used
				NotEmptyStringValidator.INSTANCE.validate(params[3]);
				// Only Key is cast, because its declared type set is bytes alone. Data, algorithm
				// and provider stay Object since each admits several types.
				return this.impl.calculate(params[0], (ByteString) params[1], params[2], params[3]);
			default:
				// Reached only for a number the compile-time object does not declare as a method.
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	private final List<ITypeRtMetaProperty> properties;
	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return this.properties;
	}

	public Object getPropertyN(int number, Object thisObj, IBslProcess process) {
		switch (number) {
			case 0:
				// Property numbers 0, 1 and 2 are CryptoProvider, Algorithm and Key, as declared.
				return this.impl.getCryptoProvider(thisObj);
			case 1:
				return this.impl.getAlgorithm(thisObj);
			case 2:
				return this.impl.getKey(thisObj);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	public void setPropertyN(int number, Object thisObj, Object value, IBslProcess process) {
		switch (number) {
			// There is no case because all three properties are declared readonly, so every write
			// attempt throws.
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	public Object create(IG5Type type, int number, Object[] params, IBslProcess process) {
		switch (number) {
			case 0:
				// The crypto provider at params[2] is validated before the implementation is
				// called. The key cast relies on its bytes-only type set.
				NotEmptyStringValidator.INSTANCE.validate(params[2]);
				return this.impl.constructor((ByteString) params[0], params[1], params[2]);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	private final List<IMetaConstructor> ctors;
	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return this.ctors;
	}

}
