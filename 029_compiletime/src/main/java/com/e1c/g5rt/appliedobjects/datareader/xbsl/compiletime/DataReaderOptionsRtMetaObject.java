/*
 * Dispatches runtime property reads, property writes and object creation for data reader options
 * to an injected IDataReaderOptionsBslInterface implementation. Each instance builds its property
 * and constructor lists from DataReaderOptionsCtMetaObject.INSTANCE. Calls then arrive by ordinal:
 * 0 is Encoding, 1 is BytesOrder and 2 is LineSplitters. Any other number throws
 * IllegalStateException with that number as the message.
 */
package com.e1c.g5rt.appliedobjects.datareader.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.stream.common.BytesOrderG5Enum;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class DataReaderOptionsRtMetaObject
	extends MetaObjectBase
	implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaProperty> properties;
	
	private final List<IMetaConstructor> ctors;
	
	private final IDataReaderOptionsBslInterface impl;
	
	public DataReaderOptionsRtMetaObject(IDataReaderOptionsBslInterface impl)
	{
		// This check runs only when assertions are enabled. Without them, the constructor stores
		// impl unchecked.
		assert MetaUtilsRt.checkBslImplName(IDataReaderOptionsBslInterface.class, impl);
		this.impl = impl;
		// The lists are rebuilt for each runtime object from the shared compile-time singleton,
		// which therefore must already be initialized.
		properties = createPropertiesList(DataReaderOptionsCtMetaObject.INSTANCE);
		ctors = createConstructorList(DataReaderOptionsCtMetaObject.INSTANCE);
	}
	
	public G5TypeSpec owner()
	{
		return DataReaderOptionsCtMetaObject.OWNER;
	}
	
	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
	{
		return properties;
	}
	
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
	{
		// The receiver is forwarded as is, as the object whose property the impl reads or writes.
		Object thisRef = receiver;
		switch (number)
		{
			case 0:
				return this.impl.getEncoding(thisRef);
			case 1:
				return this.impl.getBytesOrder(thisRef);
			case 2:
				return this.impl.getLineSplitters(thisRef);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}
	
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
	{
		Object thisRef = receiver;
		switch (number)
		{
			case 0:
				// The casts tie each ordinal to a Java type: a non-String value for 0, or a
				// non-BytesOrderG5Enum value for 1, fails with ClassCastException. Ordinal 2
				// passes Object through because its type set allows a string or an array.
				this.impl.setEncoding(thisRef, ((String) value));
				break;
			case 1:
				this.impl.setBytesOrder(thisRef, ((BytesOrderG5Enum) value));
				break;
			case 2:
				this.impl.setLineSplitters(thisRef, value);
				break;
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}
	
	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess)
	{
		switch (number)
		{
			// Ordinal 0 is the only constructor declared at compile time, and it has no
			// parameters, so impl.constructor() receives none of params.
			case 0:
				return this.impl.constructor();
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}
	
	@Override
	public List<? extends IMetaConstructor> getMetaConstructors()
	{
		return ctors;
	}
	
}
