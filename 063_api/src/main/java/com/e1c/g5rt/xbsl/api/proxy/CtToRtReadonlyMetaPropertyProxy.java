/*
 * Base for runtime properties that have only a getter: construction fails for a writeable delegate
 * and set always throws, so subclasses implement get alone.
 */
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.google.common.base.Preconditions;

public abstract class CtToRtReadonlyMetaPropertyProxy<T> extends CtMetaPropertyProxy implements ITypeRtMetaProperty<T> {

    public CtToRtReadonlyMetaPropertyProxy(ITypeCtMetaProperty delegate) {
        super(delegate);
        // Tests the delegate passed in, before any subclass method can run.
        Preconditions.checkArgument(!delegate.isWriteable());
    }

    @Override
    public void set(T receiver, Object value, IBslProcess bslProcess) {
        // Thrown on every call; callers are expected to consult isWriteable, which reports false
        // for this proxy unless a subclass overrides it.
        throw new UnsupportedOperationException();
    }

}
