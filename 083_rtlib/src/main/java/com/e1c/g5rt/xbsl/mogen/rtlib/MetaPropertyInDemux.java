/*
 * Run-time type property that routes get and set to the demultiplexer's getPropertyN and
 * setPropertyN under a fixed number, with metadata supplied by the wrapped compile-time property.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.proxy.CtMetaPropertyProxy;

/** Обёртка над свойством компиляционного времени для демультиплексирования свойства */
public final class MetaPropertyInDemux extends CtMetaPropertyProxy implements ITypeRtMetaProperty {

    private final int number;

    private final IMetaPropertyInvocationDemux metaObject;

    /**
     * createPropertiesList passes the index in getPermanentMetaProperties, so the demultiplexer's
     * numbering must follow that order. With the default interface methods, both get and set throw
     * UnsupportedOperationException naming the index.
     */
    public MetaPropertyInDemux(IMetaPropertyInvocationDemux metaObject, int number, ITypeCtMetaProperty ctProperty) {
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
