/*
 * Runtime counterpart of the color type: it pairs the method list declared by ColorCtMetaObject
 * with an IColorBslInterface implementation and routes calls to it by method number. Method number
 * 0 is forwarded to impl.toString with the receiver.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

@SuppressWarnings("nls")
public final class ColorRtMetaObject extends MetaObjectBase implements
        IMetaMethodInvocationDemux,
        IMetaPropertyInvocationDemux,
        IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;

    private final IColorBslInterface impl;

    public ColorRtMetaObject(IColorBslInterface impl) {
        // The name check runs only when assertions are enabled; otherwise any implementation is
        // accepted.
        assert MetaUtilsRt.checkBslImplName(IColorBslInterface.class, impl);
        this.impl = impl;
        // Built from the compile-time singleton, so the runtime method list follows the
        // compile-time declarations.
        this.methods = createMethodsList(ColorCtMetaObject.INSTANCE.getPermanentMetaMethods());
    }

    @Override
    @SuppressWarnings("static-method")
    public G5TypeSpec owner() {
        return ColorCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    @SuppressWarnings("hiding")
    public Object callMethodN(int number, Object thisRef, Object[] actualArgs, IBslProcess bslProcess) {
        // Only number 0 is handled; any other number throws with the number as the message, and
        // actualArgs and bslProcess go unused.
        switch (number) {
            case 0: {
                return impl.toString(
                        thisRef);
            }
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

}
