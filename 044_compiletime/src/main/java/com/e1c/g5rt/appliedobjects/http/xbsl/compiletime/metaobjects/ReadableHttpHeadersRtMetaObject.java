/*
 * Executes at run time the operations declared by the compile-time headers meta-object, forwarding
 * each call to an injected script-interface implementation. Method and constructor lists are
 * derived from the compile-time singleton when an instance is built. Calls are routed by numeric
 * index alone, so both files must keep the same numbering.
 */
package com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects;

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

public final class ReadableHttpHeadersRtMetaObject
    extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
    private final List<ITypeRtMetaMethod> methods;
    private final List<IMetaConstructor> ctors;
    private final IReadableHttpHeadersBslInterface impl;

    public ReadableHttpHeadersRtMetaObject(IReadableHttpHeadersBslInterface impl) {
        // This runs only when assertions are enabled and checks the implementation's class name
        // through the runtime utility. With assertions off, nothing is checked.
        assert MetaUtilsRt.checkBslImplName(IReadableHttpHeadersBslInterface.class, impl);
        this.impl = impl;
        // Derives the runtime method descriptors from the compile-time ones, so signatures are
        // defined in one place.
        this.methods = createMethodsList(ReadableHttpHeadersCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.ctors = createConstructorList(ReadableHttpHeadersCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner() {
        return ReadableHttpHeadersCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return this.methods;
    }

    // Method numbers match the ones declared in ReadableHttpHeadersCtMetaObject
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
        Object thisRef = (Object)receiver;
        switch (number) {
            case 0:
            {
                // A null result from the implementation becomes Undefined, which matches the
                // undefined-capable string return type declared for index 0.
                return MetaUtilsRt.nullToUndef(impl.getFirst(thisRef, (String)params[0]));
            }
            case 1:
            {
                // Arguments are cast without checking. The compile-time declaration types the
                // parameter as a string, and any other value would fail here with
                // ClassCastException.
                return impl.getAll(thisRef, (String)params[0]);
            }
            case 2:
            {
                return impl.contains(thisRef, (String)params[0]);
            }
            case 3:
            {
                return impl.names(thisRef);
            }
            default:
                // An index outside 0 to 3 means the two tables disagree. The exception message is
                // only the number, so index 4 gives "4".
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
        switch (number) {
            case 0:
            {
                // The headers-map argument is passed unchanged to the implementation, which builds
                // the new object.
                return impl.ctor(((Object)params[0]));
            }
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return this.ctors;
    }
}
