/*
 * Runtime side of the ConnectionEmail type. It forwards numbered calls from the compile-time
 * descriptor ConnectionEmailCtMetaObject.INSTANCE to the impl object. The constructor stores impl,
 * then derives the method and property lists from that descriptor. Method 0 is ToString.
 * Properties are 0 Index, 1 Email and 2 ForDeletion, matching the order in which the descriptor
 * adds them. Writes are refused for every property.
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
 * Runtime-метаобъект для типа ConnectionEmail.
 */
public final class ConnectionEmailRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;

    private final IConnectionEmailBslInterface impl;

    /**
     * Конструктор.
     *
     * @param implObject Экземпляр BSL класса, содержащий бизнес логику.
     */
    public ConnectionEmailRtMetaObject(IConnectionEmailBslInterface implObject)
    {
        // The interface name check via MetaUtilsRt happens only with Java assertions enabled.
        assert MetaUtilsRt.checkBslImplName(IConnectionEmailBslInterface.class, implObject);

        this.impl = implObject;

        // Both lists come from the descriptor singleton, so members and numbering are declared
        // once, there.
        this.methods = createMethodsList(ConnectionEmailCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(ConnectionEmailCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return ConnectionEmailCtMetaObject.OWNER;
    }

    // =================================================================================================================
    // Методы.

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    /**
     * Only number 0 exists, and it is answered by impl.bslToString. Any other number, for example
     * 1, throws IllegalStateException with message "1".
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
            // Index passes through MetaUtilsRt.asNum to match its declared number type. Email and
            // ForDeletion, cases 1 and 2, are returned directly from impl.
            return MetaUtilsRt.asNum(impl.getIndex(thisRef));
        case 1:
            return impl.getEmail(thisRef);
        case 2:
            return impl.getForDeletion(thisRef);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    /**
     * All three properties are declared read-only, so any number throws IllegalStateException.
     */
    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
    {
        throw new IllegalStateException(Integer.toString(number));
    }

    // =================================================================================================================
}
