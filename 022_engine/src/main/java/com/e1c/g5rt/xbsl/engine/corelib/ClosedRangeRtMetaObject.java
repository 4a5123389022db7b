/*
 * Carries ClosedRange operations at run time from the engine to an IClosedRangeBslInterface
 * implementation. The constructor builds its method, property and constructor lists from the
 * compile-time descriptions in ClosedRangeCtMetaObject.INSTANCE, so the signatures are defined
 * only there. Each call arrives as a numeric index plus a receiver and arguments. callMethodN,
 * getPropertyN and create switch on that index and forward to impl; any index they do not know
 * throws IllegalStateException with the index as its message.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * Runtime meta-object for the ClosedRange system type.
 */
public final class ClosedRangeRtMetaObject
	extends MetaObjectBase
	implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;
	private final IClosedRangeBslInterface impl;

	public ClosedRangeRtMetaObject (IClosedRangeBslInterface impl)
	{
		// This check runs only when Java assertions are enabled; with them off, any impl is
		// accepted as given.
		assert MetaUtilsRt.checkBslImplName (IClosedRangeBslInterface.class, impl);

		this.impl = impl;

		methods = createMethodsList (ClosedRangeCtMetaObject.INSTANCE.getPermanentMetaMethods ());
		properties = createPropertiesList (ClosedRangeCtMetaObject.INSTANCE);
		ctors = createConstructorList (ClosedRangeCtMetaObject.INSTANCE);
	}

	@Override
	public G5TypeSpec owner ()
	{
		return ClosedRangeCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods ()
	{
		return methods;
	}

	/**
	 * Index 0 is Length and 1 is Duration, numbered as in ClosedRangeCtMetaObject. params is not
	 * read because neither method takes arguments.
	 */
	public Object callMethodN (int number, Object receiver, Object[] params, IBslProcess bslProcess)
	{
		Object thisRef = receiver;
		switch (number)
		{
		case 0:
			return impl.length (thisRef, bslProcess);
		case 1:
			return impl.duration (thisRef, bslProcess);
		default:
			throw new IllegalStateException (Integer.toString (number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties ()
	{
		return properties;
	}

	/**
	 * Index 0 reads From and 1 reads To. Neither getter receives bslProcess.
	 */
	public Object getPropertyN (int number, Object receiver, IBslProcess bslProcess)
	{
		Object thisRef = receiver;
		switch (number)
		{
			case 0:
				return impl.getFrom (thisRef);
			case 1:
				return impl.getTo (thisRef);
			default:
				throw new IllegalStateException (Integer.toString (number));
		}
	}

	/**
	 * Both properties are declared read-only, so every index ends here; for example, index 0
	 * (From) throws IllegalStateException("0").
	 */
	public void setPropertyN (int number, Object receiver, Object value, IBslProcess bslProcess)
	{
		throw new IllegalStateException (Integer.toString (number));
	}

	/**
	 * The raw Comparable casts cause the unchecked warning suppressed above. A bound whose runtime
	 * class does not implement Comparable fails here with ClassCastException before impl is
	 * reached.
	 */
	@SuppressWarnings ("unchecked")
	public Object create (IG5Type type, int number, Object[] params, IBslProcess bslProcess)
	{
		switch (number)
		{
			case 0:
				return impl.create (
					type,
					(Comparable) params[0],
					(Comparable) params[1],
					bslProcess);
			default:
				throw new IllegalStateException (Integer.toString (number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors ()
	{
		return ctors;
	}

	@Override
	public List<Object> getTestObjects ()
	{
		return impl.getTestObjects ();
	}
}
