/*
 * Abstract base that joins a forwarded compile-time method description with the runtime method
 * contract; subclasses supply invoke, as the lambdas in BslMetaHelpers do.
 */
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;

public abstract class CtToRtMetaMethodProxy<T> extends CtMetaMethodProxy implements ITypeRtMetaMethod<T> {

    public CtToRtMetaMethodProxy(ITypeCtMetaMethod delegate) {
        super(delegate);
    }

}
