/*
 * Executes Bytes calls at run time by forwarding each numbered method or constructor call to an
 * injected IBytesBslInterface. The method and constructor lists are derived from the
 * BytesCtMetaObject singleton, so compile-time and run-time numbering stay in step. The Java
 * switch statements map each number to the matching impl call and convert argument or result types
 * where needed.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class BytesRtMetaObject extends MetaObjectBase
	implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
	private final IBytesBslInterface impl;

	public BytesRtMetaObject(IBytesBslInterface impl)
	{
		super();
		// The name check runs only when assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(IBytesBslInterface.class, impl);
		this.impl = impl;
		// The runtime list is built from the compile-time singleton, so BytesCtMetaObject must be
		// initialized first. The same happens for constructors on the next line.
		this.methods = createMethodsList(BytesCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.ctors = createConstructorList(BytesCtMetaObject.INSTANCE);
	}

	@Override
	public G5TypeSpec owner()
	{
		return BytesCtMetaObject.OWNER;
	}

	private final List<ITypeRtMetaMethod> methods;

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

	/**
	 * The number comes from the compile-time method entry. params holds the arguments in declared
	 * order.
	 */
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
	{
		final Object thisRef = receiver;
		switch (number)
		{
		case 0: // Размер (Size)
			return impl.size(thisRef);
		case 1: // Длина (Length)
			// The raw length from impl is wrapped with asNum so the script receives a Number
			// value.
			return MetaUtilsRt.asNum(impl.length(thisRef));
		case 2: // ПолучитьДиапазон (GetRange)
			// From is converted with asInt using 0 as the second argument. The optional To value
			// goes through unchanged for impl to interpret.
			return impl.getRange(thisRef, MetaUtilsRt.asInt(params[0], 0), params[1]);
		case 3: // ВСтроку (ToString)
			return impl.toString(thisRef);
		default:
			// Any number not declared in BytesCtMetaObject ends up here, and the exception message
			// is the bad number.
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess)
	{
		switch (number)
		{
		case 0: // new
			return impl.constructor((String)params[0]);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	private final List<IMetaConstructor> ctors;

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
