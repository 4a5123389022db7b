/*
 * Runtime side of the ConnectionEmailHeaders type. It routes numbered method calls and property
 * reads from the compile-time descriptor ConnectionEmailHeadersCtMetaObject.INSTANCE to the impl
 * object. The constructor stores impl, then builds the runtime method and property lists from that
 * descriptor. Method 0 is ToString; properties 0 and 1 are Index and Headers. Every write is
 * rejected.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * Runtime-метаобъект для типа ConnectionEmailHeaders.
 */
public final class ConnectionEmailHeadersRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;

    private final IConnectionEmailHeadersBslInterface impl;

    /**
     * Конструктор.
     *
     * @param implObject Экземпляр BSL класса, содержащий бизнес логику.
     */
    public ConnectionEmailHeadersRtMetaObject(IConnectionEmailHeadersBslInterface implObject)
    {
        // The name check through MetaUtilsRt runs only when Java assertions are enabled.
        assert MetaUtilsRt.checkBslImplName(IConnectionEmailHeadersBslInterface.class, implObject);

        this.impl = implObject;

        // The methods list is derived from the descriptor's permanent method list, and the
        // properties list from the descriptor itself. Members added there appear here with the
        // same numbering.
        this.methods = createMethodsList(ConnectionEmailHeadersCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(ConnectionEmailHeadersCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return ConnectionEmailHeadersCtMetaObject.OWNER;
    }

    // =================================================================================================================
    // Методы.

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    /**
     * Number 0 is ToString, answered by impl.bslToString for the receiver. Any other number throws
     * IllegalStateException carrying that number.
     */
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
    {
        Object thisRef = receiver;
        switch (number)
        {
        case 0:
            return impl.bslToString(thisRef);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    // =================================================================================================================
    // Свойства.

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
    {
        Object thisRef = receiver;
        switch (number)
        {
        case 0:
            // The index from impl goes through MetaUtilsRt.asNum before it is returned, matching
            // the number type the descriptor gives Index. Headers, at case 1, is returned as impl
            // gives it.
            return MetaUtilsRt.asNum(impl.getIndex(thisRef));
        case 1:
            return impl.getHeaders(thisRef);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    /**
     * Both properties are declared read-only, so every number throws here, 0 and 1 included.
     */
    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
    {
        throw new IllegalStateException(Integer.toString(number));
    }

    // =================================================================================================================
}
