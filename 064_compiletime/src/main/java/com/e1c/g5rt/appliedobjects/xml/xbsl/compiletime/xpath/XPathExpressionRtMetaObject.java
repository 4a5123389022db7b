/*
 * Binds the compile-time XPathExpression description to a runtime implementation supplied as impl.
 * Property reads and constructor calls arrive as a number plus untyped arguments. The switches
 * turn each number into the matching impl call, converting between the script's Undefined and Java
 * null at the boundary. Any number without a case ends in an IllegalStateException that carries
 * the number.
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

/* @see XPathExpressionCtMetaObject */
public final class XPathExpressionRtMetaObject extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

    private final List<ITypeRtMetaProperty> properties;
    private final List<IMetaConstructor> ctors;

    /**
     * Held as a raw type, so impl accepts the receiver as a plain Object; this is why the dispatch
     * methods carry unchecked suppressions.
     */
    private final IXPathExpressionBslInterface impl;

    public XPathExpressionRtMetaObject(IXPathExpressionBslInterface impl)
    {
        // Wrapped in assert, so the name check is evaluated only when JVM assertions are enabled.
        assert MetaUtilsRt.checkBslImplName(IXPathExpressionBslInterface.class, impl);

        this.impl = impl;

        // Both lists are built from the compile-time INSTANCE rather than declared again here.
        this.properties = createPropertiesList(XPathExpressionCtMetaObject.INSTANCE);
        this.ctors = createConstructorList(XPathExpressionCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return XPathExpressionCtMetaObject.OWNER;
    }

    @Override public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return this.properties;
    }

    @SuppressWarnings("unchecked")
    public Object getPropertyN(int number, Object implicitReceiver, IBslProcess bslProcess)
    {
        switch (number)
        {
        case 0: {
            return this.impl.getValue(implicitReceiver);
        }
        case 1: {
            // NamespacePrefixes is declared as Undefined or a map, so the impl result goes through
            // nullToUndef before it is returned.
            IG5ReadableMap<String, String> nodeArray = this.impl.getNamespacePrefixes(implicitReceiver);
            return MetaUtilsRt.nullToUndef(nodeArray);
        }
        default: {
            throw new IllegalStateException(Integer.toString(number));
        }
        }
    }

    public void setPropertyN(int number, Object implicitReceiver, Object value, IBslProcess bslProcess)
    {
        switch (number)
        {
        // There is no case because both properties are declared read-only, so every number reaches
        // this throw.
        default: {
            throw new IllegalStateException(Integer.toString(number));
        }
        }
    }

    public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess)
    {
        switch (number)
        {
        case 0: {
            String p_Value = (String)params[0];
            // The second argument may be the Undefined default from the compile-time constructor;
            // undefToNull turns it into null before impl sees it.
            @SuppressWarnings("unchecked") IG5ReadableMap<String, String> p_ПрефиксыПространствИмен = (IG5ReadableMap<String, String>)MetaUtilsRt.undefToNull(params[1]);
            return impl.constructor(p_Value, p_ПрефиксыПространствИмен, bslProcess);
        }
        default: {
            throw new IllegalStateException(Integer.toString(number));
        }
        }
    }

    @Override public List<? extends IMetaConstructor> getMetaConstructors()
    {
        return this.ctors;
    }

}
