/*
 * Runtime counterpart that turns numbered calls from the script engine into calls on an
 * IOsProcessBslInterface implementation. Its method, property and constructor lists come from the
 * compile-time descriptors built for the same compatibility mode. Each switch case number matches
 * the number given to the descriptor there. Receivers and arguments arrive untyped and are cast to
 * the parameter types those descriptors declare.
 */
package com.e1c.g5rt.appliedobjects.process.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.PositiveValuesValidator;

import java.util.List;

public final class OsProcessRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,
		IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;

	private final List<ITypeRtMetaProperty> properties;

	private final List<IMetaConstructor> ctors;

	/**
	 * Raw type: the generic parameters are dropped, so results flow out as Object.
	 */
	private final IOsProcessBslInterface impl;

	private final OsProcessCtMetaObject ctMOInstance;

	public OsProcessRtMetaObject(IOsProcessBslInterface impl, G5CompatibilityMode cmptMode) {

		// Checked only when assertions are enabled; otherwise any implementation is accepted.
		assert MetaUtilsRt.checkBslImplName(IOsProcessBslInterface.class, impl);
		this.impl = impl;
		this.ctMOInstance = OsProcessCtMetaObject.get(cmptMode);

		this.methods = createMethodsList(ctMOInstance.getPermanentMetaMethods());
		this.properties = createPropertiesList(ctMOInstance);
		this.ctors = createConstructorList(ctMOInstance);
	}

	public G5TypeSpec owner() {
		return OsProcessCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	/**
	 * The void script methods Start and Stop return null. An unknown number raises
	 * IllegalStateException carrying that number.
	 */
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		Object thisRef = receiver;

		switch (number) {
		case 0:
			// These casts are unchecked; a params entry of another type fails here with
			// ClassCastException.
			return impl.passOutputTo(thisRef, (String) params[0], (IG5ReadableArray<Object>) params[1],
					bslProcess);
		case 1:
			return impl.isAlive(thisRef);
		case 2:
			return impl.getPid(thisRef);
		case 3:
			impl.start(thisRef, params[0]);
			return null;
		case 4:
			// Duration goes through the positive-values validator before the implementation sees
			// it.
			PositiveValuesValidator.INSTANCE.validate(params[0]);
			return impl.waitForCompletion(thisRef, params[0]);
		case 5:
			impl.stop(thisRef);
			return null;
		case 6:
			return impl.getInputStream(thisRef, bslProcess);
		case 7:
			return impl.getOutputStream(thisRef);
		case 8:
			return impl.getErrorStream(thisRef);
		case 9:
			return impl.getExitCode(thisRef);

		}

		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		Object thisRef = receiver;

		switch (number) {
		case 0:
			return impl.getErrorAndOutputStreamsMerged(thisRef);
		}

		throw new IllegalStateException(Integer.toString(number));
	}

	/**
	 * No property is writable, so every number, including 0, ends in IllegalStateException.
	 */
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {

		throw new IllegalStateException(Integer.toString(number));
	}

	public Object create(IG5Type type, int ctorNumber, Object[] args, IBslProcess bslProcess) {

		switch (ctorNumber) {
		case 0:
			// Casting to boolean unboxes the argument, so a null merge flag would throw
			// NullPointerException.
			return impl.constructor((String) args[0], (boolean) args[1], bslProcess);

		case 1:
			// The argument order is command, array, merge flag, in the order constructor 1
			// declares them.
			return impl.constructor2((String) args[0], (IG5ReadableArray<Object>) args[1],
					(boolean) args[2], bslProcess);
		}

		throw new IllegalStateException(Integer.toString(ctorNumber));
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}

}
