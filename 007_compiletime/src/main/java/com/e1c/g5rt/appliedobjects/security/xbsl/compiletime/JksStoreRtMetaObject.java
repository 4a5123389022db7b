/*
 * Runtime counterpart of JksStoreCtMetaObject: it takes the member lists from the compile-time
 * INSTANCE and routes numbered method and constructor calls to an IJksStoreBslInterface
 * implementation.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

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

public final class JksStoreRtMetaObject extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;

    private final List<IMetaConstructor> ctors;

    private final IJksStoreBslInterface impl;

    /** Создаёт экземпляр класса. */
    public JksStoreRtMetaObject(IJksStoreBslInterface impl) {
        // Runs only when assertions are enabled; MetaUtilsRt checks the implementation against
        // IJksStoreBslInterface before it is stored.
        assert MetaUtilsRt.checkBslImplName(IJksStoreBslInterface.class, impl);
        this.impl = impl;
        methods = createMethodsList(JksStoreCtMetaObject.INSTANCE.getPermanentMetaMethods());
        ctors = createConstructorList(JksStoreCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner() {
        return JksStoreCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    /**
     * The number is the one given to meth in JksStoreCtMetaObject; receiver becomes the $this
     * argument and params arrive in declared order, e.g. WriteToFile gives the File or path string
     * as params[0] and the password as params[1].
     */
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
        Object thisRef = receiver;
        switch (number) {
            case 0:
                return impl.toBytes(thisRef, (String) params[0]);
            case 1:
                impl.writeToStream(thisRef, params[0], (String) params[1]);
                // WriteToStream and WriteToFile declare no return type, so null is returned after
                // the call.
                return null;
            case 2:
                impl.writeToFile(thisRef, params[0], (String) params[1], bslProcess);
                return null;
            default:
                // Any number not declared in JksStoreCtMetaObject ends up here, and the message is
                // just that number.
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    /**
     * Numbers 0, 1 and 2 match ctor(OWNER, n) in JksStoreCtMetaObject; both password forms cast
     * params[1] to String, and only the file form receives bslProcess.
     */
    public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
        switch (number) {
            case 0:
                return impl.constructor();
            case 1:
                return impl.constructorFromData(params[0], (String) params[1]);
            case 2:
                return impl.constructorFromFile(params[0], (String) params[1], bslProcess);
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return ctors;
    }

}
