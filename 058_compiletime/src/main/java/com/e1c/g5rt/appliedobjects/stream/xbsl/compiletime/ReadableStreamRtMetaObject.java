/*
 * Runtime counterpart of ReadableStreamCtMetaObject: it derives its instance and static method
 * lists from the compile-time INSTANCE. It routes each invocation by method number to an
 * IReadableStreamBslInterface implementation. The implementation is held as a raw type, so the
 * Object receiver and arguments reach it unchecked.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class ReadableStreamRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux,
        IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaMethod> staticMethods;
    private final IReadableStreamBslInterface impl;


    public ReadableStreamRtMetaObject(IReadableStreamBslInterface impl) {
        // Runs only when assertions are enabled, and validates the implementation through
        // MetaUtilsRt.checkBslImplName.
        assert MetaUtilsRt.checkBslImplName(IReadableStreamBslInterface.class, impl);
        this.impl = impl;
        methods = createMethodsList(ReadableStreamCtMetaObject.INSTANCE.getPermanentMetaMethods());
        staticMethods = createMethodsList(ReadableStreamCtMetaObject.INSTANCE.getStaticMetaMethods());
    }

    public G5TypeSpec owner() {
        return ReadableStreamCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getStaticMetaMethods() {
        return staticMethods;
    }

    /**
     * Indexes args in the parameter order declared by ReadableStreamCtMetaObject. For number 1,
     * for example, args[0] is the file, args[1] the append flag and args[2] the count.
     */
    public Object callMethodN(int number, Object obj, Object[] args,
            IBslProcess bslProcess) {
        switch (number) {
        case 0:
            return impl.copyTo(obj, args[0],
                    args[1]);
        case 1:
            // The cast and the unboxing into the boolean parameter require args[1] to be a
            // non-null Boolean; a null would throw NullPointerException.
            return impl.copyToFile(obj, args[0],
                    (Boolean)args[1],
                    args[2],
                    bslProcess);
        case 2:
            return impl.readAsString(obj, args[0], bslProcess);
        case 3:
            return impl.readAsBytes(obj, bslProcess);
        // Close has no result, so null is returned to the caller.
        case 4:
            impl.close(obj, bslProcess);
            return null;
        case 5:
            return impl.fromBytes((ByteString)args[0], bslProcess);
        case 6:
            return impl.fromString((String)args[0],
                    args[1],
                    bslProcess);
        default:
            // A number outside 0 to 6 has no declared method, and the exception message carries
            // that number.
            throw new IllegalStateException(Integer.toString(number));
        }
    }
}
