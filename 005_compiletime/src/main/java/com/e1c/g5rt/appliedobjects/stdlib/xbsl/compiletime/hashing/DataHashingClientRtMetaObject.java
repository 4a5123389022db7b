/*
 * Runtime binding of the hashing type that forwards method calls, reads of Result and construction
 * to an IDataHashingClientBslInterface implementation. The constructor derives all four descriptor
 * lists from DataHashingClientCtMetaObject.INSTANCE. The numbers in the switches below must
 * therefore match the indexes given there.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.hashing;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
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

public final class DataHashingClientRtMetaObject extends MetaObjectBase
	implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaMethod> staticMethods;
	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;
	private final IDataHashingClientBslInterface impl;

	public DataHashingClientRtMetaObject (IDataHashingClientBslInterface impl)
	{
		// Checked only when JVM assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(IDataHashingClientBslInterface.class, impl);
		this.impl = impl;
		this.methods = createMethodsList(DataHashingClientCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.staticMethods = createMethodsList(DataHashingClientCtMetaObject.INSTANCE.getStaticMetaMethods());
		this.properties = createPropertiesList(DataHashingClientCtMetaObject.INSTANCE);
		this.ctors = createConstructorList(DataHashingClientCtMetaObject.INSTANCE);
	}

	@Override
	public G5TypeSpec owner ()
	{
		return DataHashingClientCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods ()
	{
		return methods;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getStaticMetaMethods ()
	{
		return staticMethods;
	}

	@Override
	public Object callMethodN (int number, Object receiver, Object[] args, IBslProcess process)
	{
		// Numbers 0 and 1 are instance calls on receiver, while 2 and 3 are the static Hash forms
		// and ignore receiver. The casts rely on each argument having its declared type; a
		// mismatched value would raise ClassCastException here.
		switch(number)
		{
		case 0:
			return impl.addData(receiver, args[0]);
		case 1:
			return impl.addData(receiver, (String) args[0], args[1]);
		case 2:
			return impl.hash(args[0], (HashAlgorithmG5Enum) args[1]);
		case 3:
			return impl.hash((String) args[0], (HashAlgorithmG5Enum) args[1], args[2]);
		default:
			// An unknown number means the descriptor lists and this switch have drifted apart; the
			// number becomes the exception message.
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties ()
	{
		return properties;
	}

	@Override
	public Object getPropertyN (int number, Object receiver, IBslProcess process)
	{
		switch(number)
		{
		case 0:
			return impl.getResult(receiver);
		default:
			throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public void setPropertyN (int number, Object receiver, Object value, IBslProcess process)
	{
		// Result, the only property, is read-only, so every write is rejected with the property
		// number as the message.
		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public Object create (IG5Type typeSpec, int ctorNumber, Object[] args, IBslProcess process)
	{
		switch(ctorNumber)
		{
		case 0:
			// Constructor 0 receives the Algorithm argument, and whatever impl.constructor returns
			// is passed back from create as is.
			return impl.constructor((HashAlgorithmG5Enum) args[0]);
		default:
			throw new IllegalStateException(Integer.toString(ctorNumber));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors ()
	{
		return ctors;
	}

}
