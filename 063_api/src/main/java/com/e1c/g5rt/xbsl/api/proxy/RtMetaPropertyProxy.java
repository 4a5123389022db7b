/*
 * Adds runtime reading and writing of a property value on a receiver of type T to
 * CtMetaPropertyProxy. Both get and set pass their receiver, value and process straight to the
 * wrapped property.
 */
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;

/**
 * @param <T> тип получателя свойства
 */
public class RtMetaPropertyProxy<T> extends CtMetaPropertyProxy implements ITypeRtMetaProperty<T>
{
    public RtMetaPropertyProxy(ITypeRtMetaProperty<T> delegate)
    {
        super(delegate);
    }

    /**
     * The cast is unchecked on T. It is sound as long as the inherited delegate is the
     * ITypeRtMetaProperty<T> handed to the constructor.
     */
    @Override
    protected ITypeRtMetaProperty<T> delegate()
    {
        return (ITypeRtMetaProperty<T>) delegate;
    }

    @Override
    public Object get(T receiver, IBslProcess proc)
    {
        return delegate().get(receiver, proc);
    }

    @Override
    public void set(T receiver, Object value, IBslProcess proc)
    {
        delegate().set(receiver, value, proc);
    }
}
