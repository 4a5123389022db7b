/*
 * Runtime counterpart of GlobalContextCtMetaObject. It derives its method list from the
 * compile-time one, and it runs a call by mapping the method number to the matching GlobalContext
 * method, casting each argument taken from the params array.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.xbsl.api.GcRtMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IGcRtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;

import java.math.BigDecimal;
import java.util.List;

public final class GlobalContextRtMetaObject extends GcRtMetaObjectBase
	implements
		IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux
{
	private final List<IGcRtMetaMethod> methods;

	/**
	 * Reading GlobalContextCtMetaObject.INSTANCE here initializes that class if needed, so the
	 * runtime list is built from the compile-time entries.
	 */
	private GlobalContextRtMetaObject()
	{
		methods = createGcMethodsList(GlobalContextCtMetaObject.INSTANCE.getGlobalMetaMethods());
	}

	@Override
	public List<? extends IGcRtMetaMethod> getGlobalMetaMethods()
	{
		return methods;
	}

	public static final GlobalContextRtMetaObject INSTANCE = new GlobalContextRtMetaObject();

	/**
	 * The receiver must be a GlobalContext, and params must hold the types the compile-time
	 * signature declares. A mismatch fails with ClassCastException, and an array that is too short
	 * fails with ArrayIndexOutOfBoundsException.
	 */
	@Override
	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
	{
		GlobalContext thisRef = (GlobalContext)receiver;
		switch (number)
		{
			case 0:
				return thisRef.pow((BigDecimal)params[0], (BigDecimal)params[1], bslProcess);
			case 1:
				return thisRef.sqrt((BigDecimal)params[0], bslProcess);
			case 2:
				return thisRef.sin((BigDecimal)params[0], bslProcess);
			case 3:
				return thisRef.cos((BigDecimal)params[0], bslProcess);
			case 4:
				return thisRef.tan((BigDecimal)params[0], bslProcess);
			case 5:
				return thisRef.aSin((BigDecimal)params[0], bslProcess);
			case 6:
				return thisRef.aCos((BigDecimal)params[0], bslProcess);
			case 7:
				return thisRef.aTan((BigDecimal)params[0], bslProcess);
			case 8:
				return thisRef.exp((BigDecimal)params[0], bslProcess);
			case 9:
				return thisRef.log10((BigDecimal)params[0], bslProcess);
			case 10:
				return thisRef.log((BigDecimal)params[0], bslProcess);
			// Min and max take six slots: the generic type argument at params[0], then the five
			// values at params[1] to params[5].
			case 11:
				return thisRef.min((G5TypeSet)params[0], params[1], params[2], params[3], params[4], params[5],
					bslProcess);
			case 12:
				return thisRef.max((G5TypeSet)params[0], params[1], params[2], params[3], params[4], params[5],
					bslProcess);
			// No method is declared for a number outside 0 to 12; the exception message carries
			// the number.
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

}
