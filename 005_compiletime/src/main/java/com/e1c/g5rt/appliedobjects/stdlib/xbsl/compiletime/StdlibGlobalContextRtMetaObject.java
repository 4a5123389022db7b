/*
 * Runtime side of the global context. The method list comes from the compile-time INSTANCE, and
 * each call is forwarded by index to the supplied impl. Index 0 validates the delay as positive
 * and then pauses, returning null. Index 1 looks a type up by name, turning a null result into
 * undefined.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.GcRtMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IGcRtMetaMethod;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.PositiveValuesValidator;

import java.util.List;

import org.threeten.bp.Duration;

public final class StdlibGlobalContextRtMetaObject extends GcRtMetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux {

    private final List<IGcRtMetaMethod> methods;

    private final IStdlibGlobalContextBslInterface impl;

    public StdlibGlobalContextRtMetaObject(IStdlibGlobalContextBslInterface impl) {
        this.impl = impl;

        // Deriving the list from the compile-time declarations keeps names, parameters and indices
        // identical on both sides.
        this.methods = createGcMethodsList(StdlibGlobalContextCtMetaObject.INSTANCE.getGlobalMetaMethods());
    }

    @Override
    public List<? extends IGcRtMetaMethod> getGlobalMetaMethods() {
        return methods;
    }

    @Override
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
        Object thisRef = receiver;

        switch (number) {
        case 0:
            // The value is validated before impl.pause, so the implementation only receives delays
            // that this validator accepts.
            PositiveValuesValidator.INSTANCE.validate(params[0]);

            impl.pause(thisRef, (Duration) params[0]);
            return null;

        case 1:
            return MetaUtilsRt.nullToUndef(impl.findType(thisRef, (String) params[0], bslProcess));

        default:
            // Any index other than 0 or 1 has no declared method, and the number is reported as
            // the message.
            throw new IllegalStateException(Integer.toString(number));
        }
    }

}
