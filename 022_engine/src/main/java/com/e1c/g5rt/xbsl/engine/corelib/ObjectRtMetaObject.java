/*
 * Binds Object's compile-time method descriptors to an IObjectBslInterface implementation at run
 * time. The constructor derives the runtime method list from ObjectCtMetaObject.INSTANCE, so the
 * runtime list follows the compile-time list and its indices. callMethodN maps each index to the
 * matching impl call, passing the receiver and the process; writeDebugString forwards to
 * impl.debugString.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class ObjectRtMetaObject extends MetaObjectBase
		implements IMetaMethodInvocationDemux
		, IMetaPropertyInvocationDemux
		, IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaMethod> methods;
	private final IObjectBslInterface impl;
	
	public ObjectRtMetaObject(final IObjectBslInterface impl) {
		// The name check only runs when JVM assertions are enabled; otherwise any implementation
		// is accepted.
		assert MetaUtilsRt.checkBslImplName(IObjectBslInterface.class, impl);
		this.impl = impl;
		this.methods = createMethodsList(ObjectCtMetaObject.INSTANCE.getPermanentMetaMethods());
	}

	@Override
	public G5TypeSpec owner() {
		return ObjectCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	// number is the index given to the method in ObjectCtMetaObject
	 public Object callMethodN(
			final int number
			, final Object receiver
			, final Object[] params
			, final IBslProcess bslProcess
	) {
		final Object thisRef = receiver;
		// Cases 0, 1 and 2 must match GETTYPE_METH, TOSTRING_METH and PRESENTATION_METH; params is
		// never read because none of them declares parameters. An unknown index such as 3 throws
		// IllegalStateException with message "3".
		switch (number) {
		case 0:
			return impl.getType(thisRef, bslProcess);
		case 1:
			return impl.toString(thisRef, bslProcess);
		case 2:
			return impl.presentation(thisRef, bslProcess);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public void writeDebugString(
			final Object receiver
			, final IDebugStringBuilder builder
			, final IBslProcess process
	) {
		final Object thisRef = receiver;
		impl.debugString(thisRef, builder, process);
	}

	@Override
	public boolean hasCustomDebugString() {
		// Returning true pairs with writeDebugString above, which builds the debug text through
		// impl.debugString.
		return true;
	}

}
