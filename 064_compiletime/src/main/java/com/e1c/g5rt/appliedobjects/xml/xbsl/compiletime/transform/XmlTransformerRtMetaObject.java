/*
 * Routes script calls on a transformer to an IXmlTransformerBslInterface implementation, using the
 * method, property and constructor lists built from XmlTransformerCtMetaObject.INSTANCE. Each
 * entry point switches on the index assigned there and throws IllegalStateException with that
 * index for anything else.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.transform;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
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

public final class XmlTransformerRtMetaObject extends MetaObjectBase
    implements IMetaMethodInvocationDemux,
               IMetaPropertyInvocationDemux,
               IMetaConstructorInvocationDemux
{
	private final List<ITypeRtMetaMethod> methods;
	private final List<ITypeRtMetaProperty> properties;
	private final List<IMetaConstructor> ctors;

	/**
	 * This is a raw type, since no generic parameters are fixed here. Arguments are therefore
	 * passed as Object, and the map cast in create is unchecked.
	 */
	private final IXmlTransformerBslInterface impl;

	public XmlTransformerRtMetaObject(IXmlTransformerBslInterface impl)
	{
		assert MetaUtilsRt.checkBslImplName(IXmlTransformerBslInterface.class, impl);
		this.impl = impl;
		this.methods = createMethodsList(XmlTransformerCtMetaObject.INSTANCE.getPermanentMetaMethods());
		this.properties = createPropertiesList(XmlTransformerCtMetaObject.INSTANCE);
		this.ctors = createConstructorList(XmlTransformerCtMetaObject.INSTANCE);
	}

	public G5TypeSpec owner()
	{
	  return XmlTransformerCtMetaObject.OWNER;
	}

	@Override
	public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
	{
		return this.methods;
	}

	public Object callMethodN(int number, Object receiver, final Object[] params,
			IBslProcess bslProcess)
	{
		final Object thisRef = receiver;
		switch (number)
		{
			// Stream form: output is written to params[1], and null is returned because this
			// overload declares no result.
			case 0:
				this.impl.transform(thisRef, params[0], params[1]);
        return null;
			case 1:
				return this.impl.transform(thisRef, params[0]);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
	{
		return this.properties;
	}

	public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
	{
		final Object thisRef = receiver;
		switch (number)
		{
			case 0:
				// The parameter map goes through nullToUndef, which fits the property's type set
				// that allows undefined.
				return MetaUtilsRt.nullToUndef(this.impl.getParameters(thisRef));
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	public void setPropertyN(int number, Object receiver, Object value,
			IBslProcess bslProcess)
	{
		throw new IllegalStateException(Integer.toString(number));
	}

	/**
	 * Index 0 is the only constructor. The stylesheet is passed unchanged, while the two trailing
	 * arguments, which default to undefined at compile time, go through undefToNull before
	 * reaching the impl.
	 */
	public Object create(IG5Type type, int number, Object[] params,
			IBslProcess bslProcess)
	{
		switch (number)
		{
			case 0:
				return this.impl.constructor(params[0], (IG5ReadableMap<String, String>)MetaUtilsRt.undefToNull(params[1]),
				    MetaUtilsRt.undefToNull(params[2]), bslProcess);
			default:
				throw new IllegalStateException(Integer.toString(number));
		}
	}

	@Override
	public List<? extends IMetaConstructor> getMetaConstructors()
	{
		return this.ctors;
	}

}
