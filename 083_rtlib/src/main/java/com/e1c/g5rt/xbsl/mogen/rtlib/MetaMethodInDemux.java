/*
 * Run-time type method that forwards invoke to callMethodN using a number taken from the
 * compile-time method. That method also supplies the rest of the metadata through the proxy
 * superclass.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.proxy.CtMetaMethodProxy;

/** Обёртка над методом компиляционного времени для демультиплексирования метода */
public final class MetaMethodInDemux extends CtMetaMethodProxy implements ITypeRtMetaMethod{

    private final int number;

    private final IMetaMethodInvocationDemux metaObject;

    public MetaMethodInDemux(IMetaMethodInvocationDemux metaObject, ITypeCtMetaMethod ctMethod) {
        super(ctMethod);
        // ctMethod must implement IMetaInDemux, or this cast throws ClassCastException.
        // createMethodsList does not pass list positions, so numbers need not match the order of
        // the list.
        number = ((IMetaInDemux) ctMethod).getNumberInDemux();
        this.metaObject = metaObject;
    }

    public Object invoke(Object receiver, Object[] params, IBslProcess bslProcess) {
        return metaObject.callMethodN(number, receiver, params, bslProcess);
    }
}
