/*
 * Extends CtMetaCtorProxy with the runtime invoke operation of IMetaConstructor, forwarding the
 * receiver type, arguments and process to the wrapped constructor and returning its result.
 */
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;

public class RtMetaCtorProxy extends CtMetaCtorProxy implements IMetaConstructor
{
    public RtMetaCtorProxy(IMetaConstructor delegate)
    {
        super(delegate);
    }

    /**
     * Narrows the inherited delegate to IMetaConstructor. This holds as long as the inherited
     * field is the object the constructor received.
     */
    @Override
    protected IMetaConstructor delegate()
    {
        return (IMetaConstructor) delegate;
    }

    @Override
    public Object invoke(IG5Type receiverType, Object[] params, IBslProcess proc)
    {
        return delegate().invoke(receiverType, params, proc);
    }
}
