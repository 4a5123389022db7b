/*
 * Binds the compile-time XPathSearch description to a runtime impl. Method calls, property reads
 * and constructor calls arrive as a number and an argument array, and each switch maps the number
 * to the matching impl call. Results whose declared type allows Undefined have null converted to
 * Undefined, and the optional constructor argument has Undefined converted to null. Property
 * writes always throw because both properties are read-only, and any unknown number throws an
 * IllegalStateException that names it.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.xpath;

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

/* @see XPathSearchCtMetaObject */
public final class XPathSearchRtMetaObject extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;
    private final List<IMetaConstructor> ctors;

    private final IXPathSearchBslInterface impl;

    public XPathSearchRtMetaObject(IXPathSearchBslInterface impl)
    {
        // Wrapped in assert, so the check runs only when JVM assertions are enabled.
        assert MetaUtilsRt.checkBslImplName(IXPathSearchBslInterface.class, impl);

        this.impl = impl;

        // The methods come from the compile-time list, so the case numbers in callMethodN must
        // follow the indices assigned there.
        this.methods = createMethodsList(XPathSearchCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(XPathSearchCtMetaObject.INSTANCE);
        this.ctors = createConstructorList(XPathSearchCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return XPathSearchCtMetaObject.OWNER;
    }

    @Override public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
    {
        return this.methods;
    }

    @SuppressWarnings("unchecked")
    public Object callMethodN(int number, Object implicitReceiver, Object[] params, IBslProcess bslProcess)
    {
        switch (number)
        {
        case 0: {
            // Source stays Object because it is declared as either a readable stream or a DOM
            // node; it is handed to impl unchanged.
            Object p_Источник = params[0];
            Object nodeArray = this.impl.find(implicitReceiver, p_Источник);
            return nodeArray;
        }
        case 1: {
            Object p_Источник = params[0];
            Object node = this.impl.findFirst(implicitReceiver, p_Источник);
            // FindFirst is declared to return a node or Undefined, so a null from impl becomes
            // Undefined here, while the other query results are returned as they are.
            return MetaUtilsRt.nullToUndef(node);
        }
        case 2: {
            Object p_Источник = params[0];
            Object nodeMap = this.impl.findAsMap(implicitReceiver, p_Источник);
            return nodeMap;
        }
        case 3: {
            Object p_Источник = params[0];
            Object nodeArray2 = this.impl.findAsArray(implicitReceiver, p_Источник);
            return nodeArray2;
        }
        case 4: {
            // Both parameters are declared as strings at compile time, and each cast throws
            // ClassCastException if anything else arrives.
            String p_Имя = (String)params[0];
            String p_Значение = (String)params[1];
            this.impl.setParameter(implicitReceiver, p_Имя, p_Значение);
            // SetParameter declares no return type, so null is returned.
            return null;
        }
        default: {
            throw new IllegalStateException(Integer.toString(number));
        }
        }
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
            return this.impl.getExpression(implicitReceiver);
        }
        case 1: {
            // Parameters is declared as Undefined or a map, so a null from impl is returned as
            // Undefined.
            IG5ReadableMap<String, String> nodeArray = this.impl.getParameters(implicitReceiver);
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
            Object p_Выражение = params[0];
            @SuppressWarnings("unchecked") IG5ReadableMap<String, String> p_Параметры = (IG5ReadableMap<String, String>)MetaUtilsRt.undefToNull(params[1]);
            // Unlike XPathExpressionRtMetaObject, no bslProcess is passed here. Expression is
            // forwarded as Object, and Parameters is null when it was left at its default.
            return impl.constructor(p_Выражение, p_Параметры);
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
