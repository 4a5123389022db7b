/*
 * Run-time constructor that delegates object creation to a demultiplexer. Signature data comes
 * from the wrapped compile-time constructor, and invoke passes the requested type and this
 * constructor's number to create.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.api.proxy.CtMetaCtorProxy;

/**
 * Обёртка над конструктором компиляционного времени для демультиплексирования конструктора
 *
 */
public class MetaConstructorInDemux extends CtMetaCtorProxy implements IMetaConstructor {

    private final IMetaConstructorInvocationDemux metaObject;

    private final int number;

    /**
     * createConstructorList sets number to the position in getMetaConstructors, so create must map
     * numbers in that order. The default create throws UnsupportedOperationException.
     */
    public MetaConstructorInDemux(IMetaConstructorInvocationDemux metaObject, int number, IParameterCollection ctMetaConstructor) {
        super(ctMetaConstructor);
        this.metaObject=metaObject;
        this.number=number;
    }

    public Object invoke(IG5Type type, Object[] params, IBslProcess bslProcess) {
        return metaObject.create(type, number, params, bslProcess);
    }
}
