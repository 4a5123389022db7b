/*
 * Run-time global-context method that forwards calls to a shared demultiplexer. The compile-time
 * method supplies signature data through the proxy superclass and provides its own number, and
 * invoke passes that number to callMethodN.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;
import com.e1c.g5rt.xbsl.api.IGcRtMetaMethod;
import com.e1c.g5rt.xbsl.api.proxy.GcCtMetaMethodProxy;

/** Обёртка над методом компиляционного времени для демультиплексирования метода */
public final class GcMetaMethodInDemux extends GcCtMetaMethodProxy implements IGcRtMetaMethod{

    private final int number;

    private final IMetaMethodInvocationDemux metaObject;

    public GcMetaMethodInDemux(IMetaMethodInvocationDemux metaObject, IGcCtMetaMethod ctMethod) {
        super(ctMethod);
        // The compile-time method must also implement IMetaInDemux, or construction throws
        // ClassCastException. The number is read once here, unlike the property wrappers, which
        // are given a list index.
        number = ((IMetaInDemux) ctMethod).getNumberInDemux();
        this.metaObject = metaObject;
    }

    public Object invoke(Object receiver, Object[] params, IBslProcess bslProcess) {
        return metaObject.callMethodN(number, receiver, params, bslProcess);
    }
}
