/*
 * Abstract base that joins a forwarded compile-time property description with the runtime property
 * contract; subclasses supply get and set, and no writability check is made.
 */
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;

public abstract class CtToRtMetaPropertyProxy<T> extends CtMetaPropertyProxy implements ITypeRtMetaProperty<T> {

    public CtToRtMetaPropertyProxy(ITypeCtMetaProperty delegate) {
        super(delegate);
    }

}
