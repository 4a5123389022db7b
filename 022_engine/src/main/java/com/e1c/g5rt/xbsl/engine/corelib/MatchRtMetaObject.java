/*
 * Runs Match methods by forwarding each compile-time method number to an IMatchBslInterface
 * implementation and adapting what it returns. The constructor builds the runtime method list from
 * MatchCtMetaObject.INSTANCE, so both sides share one numbering, and callMethodN maps each number
 * to one impl call.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NonNegativeValuesValidator;

import java.util.List;

public final class MatchRtMetaObject
	extends MetaObjectBase
	implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaMethod> methods;

	private final IMatchBslInterface impl;

	public MatchRtMetaObject(IMatchBslInterface impl)
	{
		// Evaluated only when the JVM runs with assertions enabled; otherwise impl is stored
		// without this check.
		assert MetaUtilsRt.checkBslImplName(IMatchBslInterface.class, impl);

		this.impl = impl;
		this.methods = this.createMethodsList(MatchCtMetaObject.INSTANCE.getPermanentMetaMethods());
	}

	@Override
	public G5TypeSpec owner()
	{
		return MatchCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return this.methods;
	}

	// Dispatches on the method numbers assigned in MatchCtMetaObject
	public Object callMethodN(
		int number,
		Object thisRef,
		Object[] params,
		IBslProcess bslProcess)
	{
		// For numbers 2 to 8, params[0] holds the single declared argument. The group-number forms
		// first pass it through NonNegativeValuesValidator and then asInt, while the group-name
		// forms cast it to String directly.
		switch (number)
		{
			case 0:
				return this.impl.value(thisRef);

			case 1:
				// asNum turns the implementation's result into the Number type declared at compile
				// time.
				return MetaUtilsRt.asNum(this.impl.index(thisRef));

			case 2:
				NonNegativeValuesValidator.INSTANCE.validate(params[0]);
				return MetaUtilsRt.asNum(this.impl.index(thisRef, MetaUtilsRt.asInt(params[0], 0)));

			case 3:
				return MetaUtilsRt.asNum(this.impl.index(thisRef, (String)params[0]));

			case 4:
				return MetaUtilsRt.asNum(this.impl.length(thisRef));

			case 5:
				NonNegativeValuesValidator.INSTANCE.validate(params[0]);
				return MetaUtilsRt.asNum(this.impl.length(thisRef, MetaUtilsRt.asInt(params[0], 0)));

			case 6:
				return MetaUtilsRt.asNum(this.impl.length(thisRef, (String)params[0]));

			case 7:
				NonNegativeValuesValidator.INSTANCE.validate(params[0]);
				// A null group result becomes undefined, matching the String-or-undefined return
				// type declared for Group.
				return MetaUtilsRt.nullToUndef(this.impl.group(thisRef, MetaUtilsRt.asInt(params[0], 0)));

			case 8:
				return MetaUtilsRt.nullToUndef(this.impl.group(thisRef, (String)params[0]));

			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

}
