/*
 * Run-time global-context property that routes reads and writes to a demultiplexer by a fixed
 * number, with metadata taken from the wrapped compile-time property.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IGcCtMetaProperty;
import com.e1c.g5rt.xbsl.api.IGcRtMetaProperty;
import com.e1c.g5rt.xbsl.api.proxy.GcCtMetaPropertyProxy;

/** Обёртка над свойством компиляционного времени для демультиплексирования свойства */
public final class GcMetaPropertyInDemux extends GcCtMetaPropertyProxy implements IGcRtMetaProperty{

    private final int number;

    private final IMetaPropertyInvocationDemux metaObject;

    /**
     * createGcPropertiesList passes the property's position in getGlobalMetaProperties as number,
     * so getPropertyN and setPropertyN must number properties in that same order. The default
     * interface methods throw UnsupportedOperationException for any number.
     */
    public GcMetaPropertyInDemux(IMetaPropertyInvocationDemux metaObject, int number, IGcCtMetaProperty ctProperty) {
        super(ctProperty);
        this.number=number;
        this.metaObject=metaObject;
    }

    public Object get(Object receiver, IBslProcess bslProcess) {
        return metaObject.getPropertyN(number, receiver, bslProcess);
    }

    public void set(Object receiver, Object value, IBslProcess bslProcess) {
        metaObject.setPropertyN(number, receiver, value, bslProcess);
    }
}
