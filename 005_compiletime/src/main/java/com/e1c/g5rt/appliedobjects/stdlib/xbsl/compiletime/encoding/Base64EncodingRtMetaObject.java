/*
 * Runtime dispatcher for the Base64 encoding type. It takes its method list from the compile-time
 * declarations and routes each call by index to the implementation. Parameters are cast to the
 * Java types those declarations promise. The kind and encoding arguments are passed on as Object,
 * because their declared types allow more than one kind of value.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.encoding;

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

public final class Base64EncodingRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;

    private final IBase64EncodingBslInterface impl;

    public Base64EncodingRtMetaObject(final IBase64EncodingBslInterface impl) {
        // This check runs only when the JVM has assertions enabled.
        assert MetaUtilsRt.checkBslImplName(IBase64EncodingBslInterface.class, impl);

        this.impl = impl;

        this.methods = createMethodsList(Base64EncodingCtMetaObject.INSTANCE.getPermanentMetaMethods());
    }

    @Override
    public G5TypeSpec owner() {
        return Base64EncodingCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
        Object thisRef = receiver;

        switch (number) {
        case 0:
            // Cases 0 and 1 differ only in the cast, String or ByteString, which selects the
            // matching impl overload for the declared index.
            return impl.encodeToString(thisRef, (String) params[0], params[1]);

        case 1:
            return impl.encodeToString(thisRef, (ByteString) params[0], params[1]);

        case 2:
            return impl.decodeToString(thisRef, (String) params[0], params[1]);

        case 3:
            return impl.decode(thisRef, (String) params[0]);

        default:
            // Any index outside 0 to 3 has no declaration, and the number is reported as the
            // message.
            throw new IllegalStateException(Integer.toString(number));
        }
    }
}
