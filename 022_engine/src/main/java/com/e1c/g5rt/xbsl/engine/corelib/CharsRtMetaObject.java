/*
 * Runs Chars calls by forwarding each numbered method to an injected ICharsBslInterface, using the
 * method list derived from CharsCtMetaObject. getInstance hands out the object that scripts call
 * on, and callMethodN casts the arguments to BigDecimal or String before calling impl. Constants
 * are not copied but read from the compile-time singleton.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.math.BigDecimal;
import java.util.List;

public final class CharsRtMetaObject extends MetaObjectBase
	implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
	private final ICharsBslInterface impl;

	public CharsRtMetaObject(ICharsBslInterface impl)
	{
		super();
		assert MetaUtilsRt.checkBslImplName(ICharsBslInterface.class, impl);
		this.impl = impl;
		this.methods = createMethodsList(CharsCtMetaObject.INSTANCE.getPermanentMetaMethods());
	}

	@Override
	public G5TypeSpec owner()
	{
		return CharsCtMetaObject.OWNER;
	}

	/**
	 * The receiver object for Chars methods comes from impl, not from a constructor.
	 */
	@Override
	public Object getInstance(IBslProcess bslProcess)
	{
		return impl.getInstance();
	}

	private final List<ITypeRtMetaMethod> methods;

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

	public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
	{
		final Object thisRef = receiver;
		switch (number)
		{
		case 0: // ПоКоду (ByCode)
			// Number arguments arrive as BigDecimal, so ByCode casts params[0] directly.
			return impl.byCode(thisRef, (BigDecimal)params[0]);
		case 1: // ПолучитьКод (GetCode)
			// The code returned by impl is wrapped with asNum so that scripts receive a Number.
			return MetaUtilsRt.asNum(impl.getCode(thisRef, (String)params[0]));
		case 2: // ЭтоЦифра (IsDigit)
			return impl.isDigit(thisRef, (String)params[0]);
		case 3: // ЭтоБуква (IsLetter)
			return impl.isLetter(thisRef, (String)params[0]);
		case 4: // ЭтоБукваИлиЦифра (IsLetterOrDigit)
			return impl.isLetterOrDigit(thisRef, (String)params[0]);
		case 5: // ЭтоПробельный (IsWhitespace)
			return impl.isWhitespace(thisRef, (String)params[0]);
		case 6: // ЭтоВерхнийРегистр (IsUpperCase)
			return impl.IsUpperCase(thisRef, (String)params[0]);
		case 7: // ЭтоНижнийРегистр (IsLowerCase)
			return impl.IsLowerCase(thisRef, (String)params[0]);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstant> getMetaConstants()
	{
		return CharsCtMetaObject.INSTANCE.getMetaConstants();
	}
}
