/*
 * Binds Pattern's compile-time descriptors to an IPatternBslInterface implementation at run time.
 * The constructor derives the method and constructor lists from PatternCtMetaObject.INSTANCE, so
 * the indices match. callMethodN and create convert the untyped params array into the Java types
 * the impl expects; getTestObjects forwards to the impl.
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
import com.e1c.g5rt.xbsl.mogen.utils.validators.NonNegativeValuesValidator;

import java.util.List;

public final class PatternRtMetaObject extends MetaObjectBase
		implements IMetaMethodInvocationDemux
		, IMetaPropertyInvocationDemux
		, IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaMethod> methods;
	private final List<IMetaConstructor> ctors;
	private final IPatternBslInterface impl;
	
	public PatternRtMetaObject(final IPatternBslInterface impl) {
		assert MetaUtilsRt.checkBslImplName(IPatternBslInterface.class, impl);
		this.impl = impl;
		this.methods = createMethodsList(PatternCtMetaObject.INSTANCE.getPermanentMetaMethods());
		// Constructors come from the same singleton as the methods, so create's case 0 lines up
		// with the single declared constructor.
		this.ctors = createConstructorList(PatternCtMetaObject.INSTANCE);
	}

	@Override
	public G5TypeSpec owner() {
		return PatternCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
		return methods;
	}

	// number is the index given to the method in PatternCtMetaObject
	 public Object callMethodN(
			final int number
			, final Object receiver
			, final Object[] params
			, final IBslProcess bslProcess
	) {
		final Object thisRef = receiver;
		switch (number) {
		case 0:
		{
			// MatchesCount is validated as non-negative before conversion, so a negative count
			// fails here and never reaches impl.findMatches.
			NonNegativeValuesValidator.INSTANCE.validate(params[1]);
			// params[0] is cast to String directly; a non-string argument would fail with
			// ClassCastException.
			return impl.findMatches(thisRef, (String) params[0], MetaUtilsRt.asInt(params[1], 1));
		}
		case 1:
			// groupsCount's Java result is wrapped by asNum into the runtime number value callers
			// receive, matching the Number return type declared for GroupsCount.
			return MetaUtilsRt.asNum(impl.groupsCount(thisRef));
		case 2:
			// Unlike ObjectRtMetaObject, this toString call passes no process.
			return impl.toString(thisRef);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	public Object create(
			final IG5Type type
			, final int number
			, final Object[] params
			, final IBslProcess bslProcess
	) {
		// Only constructor 0 exists; any other number throws IllegalStateException carrying that
		// number.
		switch (number) {
		case 0:
			return impl.constructor((String) params[0]);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}

	@Override
	public List<Object> getTestObjects() {
		return impl.getTestObjects();
	}

}
