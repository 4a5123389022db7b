/*
 * Runtime counterpart of the options descriptor: it forwards property reads, property writes and
 * construction, each identified by index, to an injected implementation object. Its property and
 * constructor lists come from DataWriterOptionsCtMetaObject.INSTANCE, so the indices switched on
 * here are the ones assigned there.
 */
package com.e1c.g5rt.appliedobjects.datawriter.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.datawriter.common.BytesOrderMarkG5Enum;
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

public final class DataWriterOptionsRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {
	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;
	private final IDataWriterOptionsBslInterface impl;
	
	public DataWriterOptionsRtMetaObject(IDataWriterOptionsBslInterface impl) {
		// Runs only when assertions are enabled; otherwise any implementation is accepted.
		assert MetaUtilsRt.checkBslImplName(IDataWriterOptionsBslInterface.class, impl);
		this.impl = impl; 
		properties = createPropertiesList(DataWriterOptionsCtMetaObject.INSTANCE);
		ctors = createConstructorList(DataWriterOptionsCtMetaObject.INSTANCE);
	}
	
	
	public G5TypeSpec owner() {
		return DataWriterOptionsCtMetaObject.OWNER;
	}
	
	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}
	
	/**
	 * Maps indices 0 to 3 to the four getters and passes the script object through as the
	 * receiver.
	 */
	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
		final Object thisRef = receiver;
		switch(number) {
		case 0:
			return impl.getEncoding(thisRef);
		case 1:
			return impl.getBytesOrder(thisRef);
		case 2:
			return impl.getBytesOrderMarker(thisRef);
		case 3:
			return impl.getLineSplitter(thisRef);
		}
		
		// Reached for any index outside 0 to 3; index 4, for instance, throws with the message
		// "4".
		throw new IllegalStateException(Integer.toString(number));
	}
	
	/**
	 * The casts are not checked against the declared type sets, so a value of another class, such
	 * as a String for index 1, fails with ClassCastException.
	 */
	public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
		final Object thisRef = receiver;
		switch(number) {
		case 0:
			impl.setEncoding(thisRef, (String)value);
			return;
		case 1:
			impl.setBytesOrder(thisRef, (BytesOrderG5Enum)value);
			return;
		case 2:
			impl.setBytesOrderMarker(thisRef, (BytesOrderMarkG5Enum)value);
			return;
		case 3:
			impl.setLineSplitter(thisRef, (String)value);
			return;
		}
		
		throw new IllegalStateException(Integer.toString(number));
	}
	
	/**
	 * Only index 0, the parameterless constructor, is handled; it returns impl.constructor(), and
	 * any other index throws.
	 */
	public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
		switch(number) {
		case 0:
			return impl.constructor();
		}
		
		throw new IllegalStateException(Integer.toString(number));
	}
	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}
}
