/*
 * Carries CopyFileOptions calls from the script engine at run time to an
 * ICopyFileOptionsBslInterface implementation. Its method and constructor lists are derived from
 * CopyFileOptionsCtMetaObject.INSTANCE. callMethodN and create switch on the same numbers assigned
 * there and pass the receiver and the unpacked arguments to impl.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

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

/**
 * Run-time.
 */
public final class CopyFileOptionsRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,
        IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;

    private final List<IMetaConstructor> ctors;

    private final ICopyFileOptionsBslInterface impl;

    public CopyFileOptionsRtMetaObject(ICopyFileOptionsBslInterface impl) {
        // Evaluated only when JVM assertions are enabled; otherwise any implementation is accepted
        // without this name check.
        assert MetaUtilsRt.checkBslImplName(ICopyFileOptionsBslInterface.class, impl);
        this.impl = impl;
        // Reading CopyFileOptionsCtMetaObject.INSTANCE triggers that class's static initialization
        // if it has not yet run, so the compile-time lists exist before they are converted here.
        this.methods = createMethodsList(CopyFileOptionsCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.ctors = createConstructorList(CopyFileOptionsCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner() {
        return CopyFileOptionsCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return this.methods;
    }

    /**
     * Dispatches by method number; for example, number 2 with params {false} calls
     * impl.followLinks(receiver, false). The (Boolean) cast relies on params[0] matching the
     * declared Boolean parameter, and another type would throw ClassCastException. A number
     * outside 0 to 3 throws IllegalStateException, with the number as its message.
     */
    public Object callMethodN(int number, Object receiver, Object [] params, IBslProcess bslProcess) {
        var thisRef = receiver;
        switch (number) {
            case 0:
                return this.impl.skipExisting(thisRef, (Boolean) params[0]); // CopyFileOptions -> CopyFileOptions ПропускатьСуществующие() -- Boolean . Value
            case 1:
                return this.impl.copyAttributes(thisRef, (Boolean) params[0]); // CopyFileOptions -> CopyFileOptions КопироватьАтрибуты() -- Boolean . Value
            case 2:
                return this.impl.followLinks(thisRef, (Boolean) params[0]); // CopyFileOptions -> CopyFileOptions СледоватьСсылкам() -- Boolean . Value
            case 3:
                return this.impl.skipChildren(thisRef, (Boolean) params[0]); // CopyFileOptions -> CopyFileOptions ПропускатьДочерние() -- Boolean . Value
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    /**
     * Only constructor number 0 exists; type and params are not used, and impl.baseConstructor
     * gets no arguments.
     */
    public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
        switch (number) {
            case 0:
                return this.impl.baseConstructor(); // CopyFileOptions -> CopyFileOptions() --
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return this.ctors;
    }
}
