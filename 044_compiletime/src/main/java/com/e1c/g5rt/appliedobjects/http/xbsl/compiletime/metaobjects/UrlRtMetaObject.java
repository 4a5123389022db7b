/*
 * Routes script calls on the URL type to a supplied implementation, choosing the target by its
 * number in the UrlCtMetaObject description: methods 0 to 13, properties 0 to 7 and constructor 0.
 * The method, static method, property and constructor lists are all derived from that
 * description's singleton when the dispatcher is built. Arguments arrive as an untyped array and
 * are cast to the implementation's parameter types, and property values that may be null are
 * mapped to undefined before they reach the script.
 */
package com.e1c.g5rt.appliedobjects.http.xbsl.compiletime.metaobjects;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NonNegativeValuesValidator;

/**
 * Runtime dispatcher that routes Url method, property and constructor calls by number to the implementation.
 */
public final class UrlRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final java.util.List<ITypeRtMetaMethod> methods;
    private final java.util.List<ITypeRtMetaMethod> staticMethods;
    private final java.util.List<ITypeRtMetaProperty> properties;
    private final java.util.List<IMetaConstructor> ctors;
    private final IUrlBslInterface impl;
    public UrlRtMetaObject(IUrlBslInterface obj) {
        super();
        assert MetaUtilsRt.checkBslImplName(IUrlBslInterface.class, obj);
        impl = obj;
        methods = createMethodsList(UrlCtMetaObject.INSTANCE.getPermanentMetaMethods());
        // Static and instance methods come from separate lists but share one numbering, which is
        // why callMethodN can test for the static number first.
        staticMethods = createMethodsList(UrlCtMetaObject.INSTANCE.getStaticMetaMethods());
        properties = createPropertiesList(UrlCtMetaObject.INSTANCE);
        ctors = createConstructorList(UrlCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner() {
        return UrlCtMetaObject.OWNER;
    }

    @Override
    public java.util.List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    public java.util.List<? extends ITypeRtMetaMethod> getStaticMetaMethods() {
        return staticMethods;
    }

    public Object callMethodN(int number, Object thisRef, Object[] params, IBslProcess process) {
        Object a0;
        // Static method; needs no receiver
        switch (number) {
        // Any number other than 13 falls through this switch to the instance switch below.
        case 13: return impl.withBaseUrl(
        (java.lang.String) params[0]
        , (java.lang.Boolean) params[1]);
        }
        switch (number) {
        case 2: {
            a0 = params[0];
            // The validator checks the raw argument before MetaUtilsRt.asInt converts it, so it
            // sees the original script value rather than the converted int.
            NonNegativeValuesValidator.INSTANCE.validate(a0);
            return impl.withPort(thisRef
            , MetaUtilsRt.asInt(a0, 0));
        }
        // The path argument is passed without a cast, as it is for withPathAddition, so type
        // handling is left to the implementation.
        case 3: return impl.withPath(thisRef
        , params[0]
        , (java.lang.Boolean) params[1]);
        case 9: return impl.withEmptyAuthenticationData(thisRef);
        case 12: return impl.toString(thisRef);
        case 0: return impl.withSchema(thisRef
        , (java.lang.String) params[0]
        );
        case 1: return impl.withHost(thisRef
        , (java.lang.String) params[0]
        );
        case 8: return impl.withEmptyRequestParameters(thisRef);
        // Numbers 5 and 6 reach two overloads of withRequestParameters: 5 passes one untyped
        // value, 6 passes a string plus a boolean flag.
        case 6: return impl.withRequestParameters(thisRef
        , (java.lang.String) params[0]
        , (java.lang.Boolean) params[1]);
        case 5: return impl.withRequestParameters(thisRef
        , params[0]
        );
        case 7: return impl.withAnchor(thisRef
        , (java.lang.String) params[0]
        , (java.lang.Boolean) params[1]);
        case 4: return impl.withPathAddition(thisRef
        , params[0]
        , (java.lang.Boolean) params[1]);
        case 10: return impl.toEncodedString(thisRef);
        case 11: return impl.getPathSegments(thisRef);
        default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public java.util.List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    public Object getPropertyN(int number, Object thisRef, IBslProcess process) {
        switch (number) {
        case 2: return impl.getPath(thisRef);
        // The password, user name, parameters and anchor may be null and are turned into
        // undefined; schema, host and path are returned as they are.
        case 5: return MetaUtilsRt.nullToUndef(impl.getPassword(thisRef));
        // The port is converted with asNum into the script's number representation.
        case 3: return MetaUtilsRt.asNum(impl.getPort(thisRef));
        case 0: return impl.getSchema(thisRef);
        case 4: return MetaUtilsRt.nullToUndef(impl.getUserName(thisRef));
        case 6: return MetaUtilsRt.nullToUndef(impl.getParameters(thisRef));
        case 1: return impl.getHost(thisRef);
        case 7: return MetaUtilsRt.nullToUndef(impl.getAnchor(thisRef));
        default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    // All properties are read-only
    public void setPropertyN(int number, Object thisRef, Object value, IBslProcess process) {
        switch (number) {
        default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    /**
     * Only constructor 0 exists; it takes a string and a boolean, and any other number throws
     * after the switch.
     */
    public Object create(IG5Type type, int number, Object[] params, IBslProcess process) {
        switch (number) {
        case 0: return impl.constructor(
        (java.lang.String) params[0]
        , (java.lang.Boolean) params[1]);
        }
        throw new IllegalStateException(Integer.toString(number));
    }

    @Override
    public java.util.List<? extends IMetaConstructor> getMetaConstructors() {
        return ctors;
    }

}
