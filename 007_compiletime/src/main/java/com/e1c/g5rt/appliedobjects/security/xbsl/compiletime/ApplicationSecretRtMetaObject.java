/*
 * Run-time counterpart of ApplicationSecretCtMetaObject that turns a script constructor call into
 * a call on the supplied IApplicationSecretBslInterface implementation. Its constructor list is
 * built from the compile-time singleton, so both sides share the same constructor numbers. The
 * create method then dispatches on that number and passes the first argument as a String together
 * with the calling process.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/** Run-time meta object for ApplicationSecret */
public final class ApplicationSecretRtMetaObject
        extends MetaObjectBase
        implements
            IMetaMethodInvocationDemux,
            IMetaPropertyInvocationDemux,
            IMetaConstructorInvocationDemux
{
    private final List<IMetaConstructor> ctors;

    private final IApplicationSecretBslInterface impl;

    public ApplicationSecretRtMetaObject(
            IApplicationSecretBslInterface impl)
    {
        // This check runs only when assertions are enabled with -ea; otherwise any impl is
        // accepted without it.
        assert MetaUtilsRt.checkBslImplName(IApplicationSecretBslInterface.class, impl);
        this.impl = impl;

        // Deriving the list from the compile-time INSTANCE keeps run-time constructor 0 aligned
        // with compile-time constructor 0 and its single string parameter.
        this.ctors = createConstructorList(ApplicationSecretCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner() {
        return ApplicationSecretCtMetaObject.OWNER;
    }


    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return ctors;
    }


    public Object create(
            IG5Type owner,
            int number,
            Object[] params,
            IBslProcess process)
    {
        switch (number) {
            // For a script call with the single argument "abc", params[0] is "abc" and goes to
            // impl.constructor; a non-String value would fail this cast with ClassCastException.
            case 0: return impl.constructor((String)params[0], process);
            // Only constructor 0 exists, so any other number, for example 1, throws with the
            // message "1".
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }
}
