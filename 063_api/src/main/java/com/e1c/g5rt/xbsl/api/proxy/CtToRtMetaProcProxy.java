/*
 * Base for runtime procedures: the constructor rejects a delegate that has a return value, and
 * invoke is sealed to run invokeProc and then return null.
 */
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.google.common.base.Preconditions;

public abstract class CtToRtMetaProcProxy<T> extends CtToRtMetaMethodProxy<T> {

    public CtToRtMetaProcProxy(ITypeCtMetaMethod delegate) {
        super(delegate);
        // Checked on the delegate argument, not on this proxy's hasReturnValue, so a subclass
        // overriding that method does not change the outcome.
        Preconditions.checkArgument(!delegate.hasReturnValue());
    }

    /**
     * Final so that a subclass cannot return a value from a procedure; it implements invokeProc
     * instead.
     */
    @Override
    public final Object invoke(T receiver, Object[] params, IBslProcess bslProcess) {
        invokeProc(receiver, params, bslProcess);
        return null;
    }

    public abstract void invokeProc(T receiver, Object[] params, IBslProcess bslProcess);

}
