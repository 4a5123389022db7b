/*
 * Routes script calls on URL parameters to a supplied implementation object, using the number each
 * method and constructor has in the compile-time description. The constructor derives its method
 * and constructor lists from that description's singleton, so both sides share one numbering.
 * callMethodN and create cast the untyped argument array to the implementation's Java parameter
 * types.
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

/**
 * Runtime dispatcher that routes UrlParameters method and constructor calls by number to the implementation.
 */
public final class UrlParametersRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final java.util.List<ITypeRtMetaMethod> methods;
    private final java.util.List<IMetaConstructor> ctors;
    private final IUrlParametersBslInterface impl;
    public UrlParametersRtMetaObject(IUrlParametersBslInterface obj) {
        super();
        // Runs only when assertions are enabled; otherwise the implementation's name is not
        // checked.
        assert MetaUtilsRt.checkBslImplName(IUrlParametersBslInterface.class, obj);
        impl = obj;
        methods = createMethodsList(UrlParametersCtMetaObject.INSTANCE.getPermanentMetaMethods());
        ctors = createConstructorList(UrlParametersCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner() {
        return UrlParametersCtMetaObject.OWNER;
    }

    @Override
    public java.util.List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    /**
     * Cases are listed out of order; only the number matters, and each must equal the index given
     * in the compile-time method list. An unknown number throws IllegalStateException with that
     * number as its message.
     */
    public Object callMethodN(int number, Object thisRef, Object[] params, IBslProcess process) {
        switch (number) {
        case 1: return impl.getAll(thisRef
        , (java.lang.String) params[0]
        );
        case 3: return impl.names(thisRef);
        case 2: return impl.contains(thisRef
        , (java.lang.String) params[0]
        );
        case 6: return impl.toString(thisRef);
        // getFirst may return null, which is turned into the script's undefined value, as the
        // declared return type allows.
        case 0: return MetaUtilsRt.nullToUndef(impl.getFirst(thisRef
        , (java.lang.String) params[0]
        ));
        case 4: return impl.toEncodedString(thisRef);
        case 5: return impl.toFormDataString(thisRef);
        default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    /**
     * The type and process arguments are not used; number 0 is the no-argument constructor, 1
     * takes a string and 2 takes a map.
     */
    public Object create(IG5Type type, int number, Object[] params, IBslProcess process) {
        switch (number) {
        case 2: return impl.constructor(
        (com.e1c.g5rt.types.collections.iface.IG5ReadableMap) params[0]
        );
        case 1: return impl.constructorByString(
        (java.lang.String) params[0]
        );
        case 0: return impl.defaultConstructor();
        }
        throw new IllegalStateException(Integer.toString(number));
    }

    @Override
    public java.util.List<? extends IMetaConstructor> getMetaConstructors() {
        return ctors;
    }

}
