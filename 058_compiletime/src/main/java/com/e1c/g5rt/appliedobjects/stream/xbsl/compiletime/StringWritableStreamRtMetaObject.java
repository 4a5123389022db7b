/*
 * Runtime counterpart of StringWritableStreamCtMetaObject: it builds its method and constructor
 * lists from the compile-time INSTANCE. It forwards calls by number to an
 * IStringWritableStreamBslInterface. callMethodN covers the two ToString overloads and Close, and
 * create covers the one constructor.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class StringWritableStreamRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux,
        IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;
    private final IStringWritableStreamBslInterface impl;
    private final List<IMetaConstructor> ctors;


    public StringWritableStreamRtMetaObject(IStringWritableStreamBslInterface impl) {
        // Checked only when assertions are enabled.
        assert MetaUtilsRt.checkBslImplName(IStringWritableStreamBslInterface.class, impl);
        this.impl = impl;
        methods = createMethodsList(StringWritableStreamCtMetaObject.INSTANCE.getPermanentMetaMethods());
        ctors = createConstructorList(StringWritableStreamCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner() {
        return StringWritableStreamCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    /**
     * Cases 0 and 1 pick the ToString overload by number, not by argument count; in case 1,
     * args[0] is the encoding.
     */
    public Object callMethodN(int number, Object obj, Object[] args,
            IBslProcess bslProcess) {
        switch (number) {
        case 0:
            return impl.toString(obj);
        case 1:
            return impl.toString(obj, args[0]);
        case 2:
            // Close has no result, so null is returned.
            impl.close(obj);
            return null;
        default:
            // Numbers above 2 have no declared method, and the exception message carries the
            // number.
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    /**
     * The only declared constructor, number 0, takes no parameters, so only the process is passed
     * on. Any other number throws with the number as its message.
     */
    public Object create(IG5Type type, int number, Object[] args,
            IBslProcess bslProcess) {
        switch (number) {
        case 0:
            return impl.constructor(bslProcess);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return ctors;
    }
}
