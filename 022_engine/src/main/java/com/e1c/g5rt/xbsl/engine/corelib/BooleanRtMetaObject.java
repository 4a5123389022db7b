/*
 * Carries out at runtime the boolean members that BooleanCtMetaObject declares, sending each call
 * by its signature id to an IBooleanBslInterface implementation. The constructor builds its method
 * and constructor lists from the compile-time singleton, so member order and ids come from there.
 * callMethodN serves the two instance methods and create serves the single constructor. Debug text
 * and test objects are also delegated to impl.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class BooleanRtMetaObject
	extends MetaObjectBase
	implements IMetaMethodInvocationDemux,
		IMetaPropertyInvocationDemux,
		IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaMethod> methods;
	private final List<IMetaConstructor> ctors;
	
	private final IBooleanBslInterface impl;
	
	public BooleanRtMetaObject(IBooleanBslInterface impl)
	{
		// Runs only when assertions are enabled, so it checks the implementation without costing
		// anything in normal runs.
		assert MetaUtilsRt.checkBslImplName(IBooleanBslInterface.class, impl);
		this.impl = impl;
		// Reading BooleanCtMetaObject.INSTANCE here forces that class to initialise first, so its
		// lists are complete before this runtime copy is made from them.
		methods = createMethodsList(BooleanCtMetaObject.INSTANCE.getPermanentMetaMethods());
		ctors = createConstructorList(BooleanCtMetaObject.INSTANCE);
	}
	
	@Override
	public G5TypeSpec owner()
	{
		return BooleanCtMetaObject.OWNER;
	}
	
	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}
	
	public Object callMethodN(int sigId, Object thisRef, Object[] params, IBslProcess bslProcess)
	{
		// The ids match BooleanCtMetaObject: 0 is Presentation, which also receives the process,
		// and 1 is ToString. Any other id throws IllegalStateException with the id as its message.
		switch (sigId) {
			case 0:
				return impl.presentation(thisRef, bslProcess);
			case 1:
				return impl.toString(thisRef);
			default:
				throw new IllegalStateException(Integer.toString(sigId));
		}
	}
	
	@Override
	public void writeDebugString(Object thiz, IDebugStringBuilder sb, IBslProcess bslProcess)
	{
		impl.debugString(thiz, sb);
	}
	
	@Override
	public boolean hasCustomDebugString()
	{
		return true;
	}

	public Object create(IG5Type owner, int sigId, Object[] params, IBslProcess process)
	{
		// Only id 0 exists. params[0] is cast without a check, so it depends on the declared
		// String parameter type.
		switch (sigId) {
			case 0:
				return impl.constructor((String) params[0]);
			default:
				throw new IllegalStateException(Integer.toString(sigId));
		}
	}
	
	@Override
	public List<? extends IMetaConstructor> getMetaConstructors()
	{
		return ctors;
	}
	
	@Override
	public List<Object> getTestObjects()
	{
		return impl.getTestObjects();
	}
}
