/*
 * Carries out at runtime the byte-size members that ByteSizeCtMetaObject declares, leaving the
 * arithmetic to an IByteSizeBslInterface implementation. The constructor derives the instance
 * list, the static list and the constructor list from the compile-time singleton. callMethodN
 * serves both static and instance ids, and create builds a value from five unit parts. Every
 * numeric argument is passed to NonNegativeValuesValidator before it is converted to long.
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

public final class ByteSizeRtMetaObject
	extends MetaObjectBase
	implements IMetaMethodInvocationDemux,
		IMetaPropertyInvocationDemux,
		IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaMethod> staticMethods;
	private final List<IMetaConstructor> ctors;
	
	private final IByteSizeBslInterface impl;
	
	public ByteSizeRtMetaObject(IByteSizeBslInterface impl)
	{
		assert MetaUtilsRt.checkBslImplName(IByteSizeBslInterface.class, impl);
		this.impl = impl;
		methods = createMethodsList(ByteSizeCtMetaObject.INSTANCE.getPermanentMetaMethods());
		// The static list is built separately, so getStaticMetaMethods returns only the factories
		// with ids 6 to 10.
		staticMethods = createMethodsList(ByteSizeCtMetaObject.INSTANCE.getStaticMetaMethods());
		ctors = createConstructorList(ByteSizeCtMetaObject.INSTANCE);
	}
	
	@Override
	public G5TypeSpec owner()
	{
		return ByteSizeCtMetaObject.OWNER;
	}
	
	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return methods;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getStaticMetaMethods()
	{
		return staticMethods;
	}
	
	public Object callMethodN(int sigId, Object thisRef, Object[] params, IBslProcess bslProcess)
	{
		// static methods first, then instance methods
		switch (sigId) {
		// Ids 6 to 10 are the static factories. Each one validates its single argument, converts
		// it with asLong at position 0, and passes the long to the matching from method.
		case 6:  
			NonNegativeValuesValidator.INSTANCE.validate(params[0]);
			return impl.fromBytes(MetaUtilsRt.asLong(params[0], 0));
		case 7:  
			NonNegativeValuesValidator.INSTANCE.validate(params[0]);
			return impl.fromKBytes(MetaUtilsRt.asLong(params[0], 0));
		case 8:  
			NonNegativeValuesValidator.INSTANCE.validate(params[0]);
			return impl.fromMBytes(MetaUtilsRt.asLong(params[0], 0));
		case 9:  
			NonNegativeValuesValidator.INSTANCE.validate(params[0]);
			return impl.fromGBytes(MetaUtilsRt.asLong(params[0], 0));
		case 10:  
			NonNegativeValuesValidator.INSTANCE.validate(params[0]);
			return impl.fromTBytes(MetaUtilsRt.asLong(params[0], 0));
		default:  
			// Ids 0 to 5 and unknown ids continue to the instance switch below. thisRef is used
			// only there.
			break;
		}
		
		switch (sigId) {
			case 0:
				// The unit readers return values that are wrapped with asNum before they go back
				// to the caller, which matches the number return type declared at compile time.
				return MetaUtilsRt.asNum(impl.inBytes(thisRef));
			case 1:
				return MetaUtilsRt.asNum(impl.inKBytes(thisRef));
			case 2:
				return MetaUtilsRt.asNum(impl.inMBytes(thisRef));
			case 3:
				return MetaUtilsRt.asNum(impl.inGBytes(thisRef));
			case 4:
				return MetaUtilsRt.asNum(impl.inTBytes(thisRef));
			case 5:
				return impl.toString(thisRef);
			default:
				// An id outside 0 to 10 throws IllegalStateException with the id as its message.
				throw new IllegalStateException(Integer.toString(sigId));
		}
	}
	
	public Object create(IG5Type owner, int sigId, Object[] params, IBslProcess bslProcess)
	{
		switch (sigId) {
		case 0:
			// All five parts are validated before any of them is converted. params[0] to params[4]
			// are Tb, Gb, Mb, Kb and B in declaration order, so impl.constructor receives them
			// largest unit first.
			NonNegativeValuesValidator.INSTANCE.validate(params[0]);
			NonNegativeValuesValidator.INSTANCE.validate(params[1]);
			NonNegativeValuesValidator.INSTANCE.validate(params[2]);
			NonNegativeValuesValidator.INSTANCE.validate(params[3]);
			NonNegativeValuesValidator.INSTANCE.validate(params[4]);
			// The second argument to each asLong equals that parameter's position.
			return impl.constructor(
					MetaUtilsRt.asLong(params[0], 0), 
					MetaUtilsRt.asLong(params[1], 1), 
					MetaUtilsRt.asLong(params[2], 2),
					MetaUtilsRt.asLong(params[3], 3),
					MetaUtilsRt.asLong(params[4], 4));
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
