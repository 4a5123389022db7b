/*
 * Serves the XPath expression type at runtime by forwarding reads of its two properties and its
 * one constructor to an injected implementation. Calls arrive as numeric indices that must match
 * those in the compile-time meta object. Any attempt to set a property, and any unknown index,
 * throws IllegalStateException.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.xpath;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class XmlReaderXPathExpressionRtMetaObject extends MetaObjectBase implements
IMetaMethodInvocationDemux,IMetaPropertyInvocationDemux,IMetaConstructorInvocationDemux
{
	private final IXmlReaderXPathExpressionBslInterface impl;

	private final List<ITypeRtMetaProperty> properties;

	private final List<IMetaConstructor> ctors;

	public XmlReaderXPathExpressionRtMetaObject(final IXmlReaderXPathExpressionBslInterface impl)
	{
		// This check runs only when assertions are enabled.
		assert MetaUtilsRt.checkBslImplName(IXmlReaderXPathExpressionBslInterface.class, impl);
		this.impl = impl;
		// Both lists are built from the compile-time INSTANCE, so their indices line up with the
		// switch statements below.
		this.properties = createPropertiesList(XmlReaderXPathExpressionCtMetaObject.INSTANCE);
		this.ctors = createConstructorList(XmlReaderXPathExpressionCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner()
	{
		return XmlReaderXPathExpressionCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
	{
		return properties;
	}

	public Object getPropertyN(final int number, final Object obj,
		final IBslProcess bslProcess)
	{
		Object thisRec = obj;
		switch (number)
		{
			case 0: return impl.getValue(thisRec);
			// A null map from the implementation becomes Undefined, which is why the declared type
			// set allows Undefined.
			case 1: return MetaUtilsRt.nullToUndef(impl.getNamespacePrefixes(thisRec));
		}
		// An index outside 0..1, for example 2, reaches this throw, and the index becomes the
		// message.
		throw new IllegalStateException(Integer.toString(number));
	}

	public void setPropertyN(final int number, final Object obj, final Object value,
		final IBslProcess bslProcess)
	{
		// all properties are read-only
		throw new IllegalStateException(Integer.toString(number));
	}

	public Object create(final IG5Type owner, final int number, final Object[] args,
		final IBslProcess bslProcess)
	{
		switch (number)
		{
			case 0:
				// An Undefined second argument becomes null before the cast. An argument of any
				// other type fails the cast with ClassCastException.
				return impl.constructor((java.lang.String)args[0],(IG5ReadableMap)MetaUtilsRt.undefToNull(args[1]));
		}
		throw new IllegalStateException(Integer.toString(number));
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors()
	{
		return ctors;
	}
}
