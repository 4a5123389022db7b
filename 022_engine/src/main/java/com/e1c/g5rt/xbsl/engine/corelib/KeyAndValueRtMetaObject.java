/*
 * Runtime counterpart of KeyAndValueCtMetaObject: it forwards method calls, property reads and
 * construction, by numeric index, to an IKeyAndValueBslInterface implementation. Its member lists
 * are built from KeyAndValueCtMetaObject.INSTANCE, so the switch cases must agree with the indices
 * given there. Arguments are passed on as plain Objects with no cast or conversion, and any
 * unmatched index throws IllegalStateException whose message is the number.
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

public final class KeyAndValueRtMetaObject extends MetaObjectBase
				implements
				IMetaMethodInvocationDemux,
				IMetaPropertyInvocationDemux,
				IMetaConstructorInvocationDemux {

	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;
	private final IKeyAndValueBslInterface impl;

	public KeyAndValueRtMetaObject(IKeyAndValueBslInterface impl) {
		// The name check runs only when assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(IKeyAndValueBslInterface.class, impl);
		this.impl = impl;
		this.methods = createMethodsList(KeyAndValueCtMetaObject.INSTANCE.getPermanentMetaMethods());
		// Properties and constructors are derived from the whole compile-time object, while
		// methods are derived from its method list alone.
		this.properties = createPropertiesList(KeyAndValueCtMetaObject.INSTANCE);
		this.ctors = createConstructorList(KeyAndValueCtMetaObject.INSTANCE);
	}

	@Override
	public G5TypeSpec owner() {
		return KeyAndValueCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
		switch (number) {
			// This toString receives the process, unlike Instant's, which takes only the receiver.
			case 0: return impl.toString(receiver, bslProcess);
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		switch (number) {
			// Index 0 reads Key and index 1 reads Value, the order in which
			// KeyAndValueCtMetaObject declares them.
			case 0: return impl.getKey(receiver);
			case 1: return impl.getValue(receiver);
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	// all properties are read-only
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		// Every index, including 0 and 1, reaches the default case and throws.
		switch (number) {
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		switch (number) {
			// The requested IG5Type is forwarded so the implementation gets the concrete type
			// being created; key and value go through as they are.
			case 0: return impl.constructor(type, params[0], params[1]);
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}
}
