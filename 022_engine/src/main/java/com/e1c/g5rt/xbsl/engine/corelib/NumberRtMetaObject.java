/*
 * Executes Number methods and constructors at run time by forwarding each compile-time number to
 * an INumberBslInterface implementation. The constructor fetches a mode-specific
 * NumberCtMetaObject and derives both runtime lists from it, so callMethodN and create see the
 * numbering declared there for that mode.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.enums.RoundingModeG5Enum;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class NumberRtMetaObject
	extends MetaObjectBase
	implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaMethod> methods;

	private final List<IMetaConstructor> ctors;

	private final INumberBslInterface impl;

	/**
	 * Kept so that the method list and the constructor list are built from one compile-time object
	 * for the given mode.
	 */
	private final NumberCtMetaObject ctMOInstance;

	public NumberRtMetaObject(INumberBslInterface impl, G5CompatibilityMode cmptMode)
	{
		assert MetaUtilsRt.checkBslImplName(INumberBslInterface.class, impl);

		this.impl = impl;
		this.ctMOInstance = NumberCtMetaObject.get(cmptMode);
		this.methods = this.createMethodsList(this.ctMOInstance.getPermanentMetaMethods());
		this.ctors = this.createConstructorList(this.ctMOInstance);
	}

	@Override
	public G5TypeSpec owner()
	{
		return NumberCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return this.methods;
	}

	// Dispatches on the method numbers assigned in NumberCtMetaObject
	public Object callMethodN(
		int number,
		Object thisRef,
		Object[] params,
		IBslProcess bslProcess)
	{
		// Arguments arrive by position in declaration order; for number 2, params[0] is Scale and
		// params[1] is Mode. Only the Presentation forms 4 and 5 receive bslProcess.
		switch (number)
		{
			case 0:
				return this.impl.intPart(thisRef);

			case 1:
				return this.impl.round(thisRef, (RoundingModeG5Enum)params[0]);

			case 2:
				return this.impl.round(thisRef, MetaUtilsRt.asInt(params[0], 0), (RoundingModeG5Enum)params[1]);

			case 3:
				return this.impl.toString(thisRef, MetaUtilsRt.asInt(params[0], 0));

			case 4:
				return this.impl.presentation(thisRef, bslProcess);

			case 5:
				return this.impl.presentation(thisRef, (String)params[0], bslProcess);

			case 6:
				return this.impl.toString(thisRef);

			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	// Dispatches on the constructor numbers assigned in NumberCtMetaObject
	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess)
	{
		// Number 1 is listed only in compatibility mode 7.0 or later. Number 0 takes the String
		// alone, and number 1 also takes a Radix at params[1].
		switch (number)
		{
			case 0:
				return this.impl.constructor((String)params[0]);

			case 1:
				return this.impl.constructorByRadix((String)params[0], MetaUtilsRt.asInt(params[1], 1));

			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors()
	{
		return this.ctors;
	}

	@Override
	public List<Object> getTestObjects()
	{
		// The sample values come straight from the implementation; this class adds none.
		return this.impl.getTestObjects();
	}

}
