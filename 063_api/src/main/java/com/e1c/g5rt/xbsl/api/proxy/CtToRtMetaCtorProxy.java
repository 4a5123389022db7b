/*
 * Abstract base that adds the IMetaConstructor contract to a forwarding parameter collection,
 * leaving its runtime members for subclasses to implement.
 */
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.IParameterCollection;

public abstract class CtToRtMetaCtorProxy extends CtMetaCtorProxy implements IMetaConstructor {

    public CtToRtMetaCtorProxy(IParameterCollection delegate) {
        super(delegate);
    }

}
