/*
 * Routes numbered runtime property reads, property writes and constructor calls on an XML writer
 * option object to an IXmlWriterOptionBslInterface implementation. Descriptor lists are built once
 * from XmlWriterOptionCtMetaObject.INSTANCE, whose property ids 0 and 1 and constructor id 0 are
 * the numbers the switches here handle. Any other number raises IllegalStateException carrying
 * that number.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime;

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

/**
 * Класс для определения точек входа метаобъекта параметров записи XML.
 */
public final class XmlWriterOptionRtMetaObject extends MetaObjectBase
	implements IMetaMethodInvocationDemux,
				IMetaPropertyInvocationDemux,
				IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;
	private final IXmlWriterOptionBslInterface impl;

	/**
	 * @param impl where impl is a bsl implementation of the meta object interface.
	 */
	public XmlWriterOptionRtMetaObject(IXmlWriterOptionBslInterface impl) {
		// This check is skipped entirely unless assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(IXmlWriterOptionBslInterface.class, impl);
		this.impl = impl;
		this.properties = createPropertiesList(XmlWriterOptionCtMetaObject.INSTANCE);
		this.ctors = createConstructorList(XmlWriterOptionCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner() {
		return XmlWriterOptionCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
		return properties;
	}

	public Object getPropertyN(int number,
			Object receiver,
			IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
			case 0: return impl.getAddIndents(thisRef);
			case 1: return impl.getAllowEmptyElements(thisRef);
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * The value is cast to Boolean, matching the Boolean type set declared for both properties. A
	 * non-Boolean value fails with ClassCastException before impl is called, and a null passes the
	 * cast.
	 */
	public void setPropertyN(int number,
			Object receiver,
			Object value,
			IBslProcess bslProcess) {
		Object thisRef = receiver;
		switch (number) {
			// Each setter case must end in return. Without it, case 0 would fall through and also
			// set AllowEmptyElements, and case 1 would fall into default and throw after setting.
			case 0: impl.setAddIndents(
				thisRef,
				(Boolean)value);
				return;
			case 1: impl.setAllowEmptyElements(
				thisRef,
				(Boolean)value);
				return;
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	/**
	 * type and params are not read, since the only constructor takes no arguments.
	 */
	public Object create(IG5Type type,
			int number,
			Object[] params,
			IBslProcess bslProcess) {
		switch (number) {
			case 0: return impl.constructor();
			default: throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors() {
		return ctors;
	}
}
