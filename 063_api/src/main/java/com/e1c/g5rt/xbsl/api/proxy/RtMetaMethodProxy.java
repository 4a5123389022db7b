/*
 * Adds the runtime invoke of ITypeRtMetaMethod to CtMetaMethodProxy, forwarding the receiver,
 * arguments and process to the wrapped method and returning its result.
 */
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;

/**
 * @param <T> тип получателя вызова
 */
public class RtMetaMethodProxy<T> extends CtMetaMethodProxy implements ITypeRtMetaMethod<T>
{
    public RtMetaMethodProxy(ITypeRtMetaMethod<T> delegate)
    {
        super(delegate);
    }

    /**
     * The cast is unchecked for T. It holds as long as the inherited delegate is the
     * ITypeRtMetaMethod<T> passed to the constructor.
     */
    @Override
    protected ITypeRtMetaMethod<T> delegate()
    {
        return (ITypeRtMetaMethod<T>) delegate;
    }

    @Override
    public Object invoke(T receiver, Object[] params, IBslProcess proc)
    {
        return delegate().invoke(receiver, params, proc);
    }
}
