/*
 * Runs the enum members at run time. Each method call or property read arrives with the member
 * number fixed in EnumCtMetaObject. The switches forward it to a single IEnumBslInterface call,
 * with the receiver as the enum value. The constructor takes its lists from
 * EnumCtMetaObject.INSTANCE, so the numbers on both sides agree.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class EnumRtMetaObject extends MetaObjectBase implements
		IMetaMethodInvocationDemux, 
		IMetaPropertyInvocationDemux,
		IMetaConstructorInvocationDemux {

	public EnumRtMetaObject(IEnumBslInterface impl) {
		// Checked only when assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(IEnumBslInterface.class, impl);
		this.impl = impl;
		// Builds the permanent (per-value) methods, whereas EncodingRtMetaObject builds its static
		// list.
		methods = createMethodsList(EnumCtMetaObject.INSTANCE.getPermanentMetaMethods());
		properties = createPropertiesList(EnumCtMetaObject.INSTANCE);
	}
	
	@Override
	public G5TypeSpec owner() {
		return EnumCtMetaObject.OWNER;
	}
	
	private final IEnumBslInterface impl;
	private final List<ITypeRtMetaMethod> methods;
	
	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}
	
	@Override
	public Object callMethodN(int number, Object receiver, Object[] params,
			IBslProcess bslProcess) {
		final java.lang.Object thisRef=receiver;
		
		switch (number) {
		// Only presentation receives the process; toString is called with the receiver alone.
		case 0:  return impl.presentation(thisRef, bslProcess);
		case 1:  return impl.toString(thisRef);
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
		final java.lang.Object thisRef=receiver;
		
		switch (number) {
		// The implementation's index passes through MetaUtilsRt.asNum before it is returned, in
		// line with the number type declared for Index.
		case 0: return MetaUtilsRt.asNum(impl.getIndex(thisRef));
		}
		// Index is the only property, so any number other than 0 fails here.
		throw new IllegalStateException(Integer.toString(number));
	}
	
	@Override
	public void setPropertyN(int number, Object receiver, Object value,
			IBslProcess bslProcess) {
		// Index is read-only, so no property number is writable.
		throw new IllegalStateException(Integer.toString(number));
	}
	
}
