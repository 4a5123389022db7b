/*
 * Runtime counterpart of the compile-time meta object. It reuses that singleton to build its
 * property and constructor lists, then routes indexed property reads and constructor calls to the
 * supplied implementation. Property numbers 0 to 2 map to getUser, getDomain and getSchema, and
 * constructor numbers 0 and 1 map to the three- and four-argument constructor calls. Any other
 * number, and every property write, throws IllegalStateException with the number as its message.
 */
package com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.httpclient.common.types.HttpAuthenticationSchemaG5Enum;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NotEmptyStringValidator;

import java.util.List;

public final class HttpAuthenticationRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaProperty> properties;
    private final List<IMetaConstructor> ctors;

    /**
     * All behavior is delegated to this object; this class only selects the method and casts the
     * arguments.
     */
    private final IHttpAuthenticationBslInterface impl;

    public HttpAuthenticationRtMetaObject(IHttpAuthenticationBslInterface impl) {
        // This is checked only when assertions are enabled. Otherwise the implementation is
        // accepted without the name check.
        assert MetaUtilsRt.checkBslImplName(IHttpAuthenticationBslInterface.class, impl);
        this.impl = impl;

        properties = createPropertiesList(HttpAuthenticationCtMetaObject.INSTANCE);
        ctors = createConstructorList(HttpAuthenticationCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner() {
        return HttpAuthenticationCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    /**
     * The receiver is passed through unchanged, and bslProcess is not used here.
     */
    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
        Object thisRef = receiver;
        switch (number) {
            case 0:
                return impl.getUser(thisRef);
            case 1:
                return impl.getDomain(thisRef);
            case 2:
                return impl.getSchema(thisRef);
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    /**
     * All three properties are declared read-only, so every write ends in this throw.
     */
    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
        throw new IllegalStateException(Integer.toString(number));
    }

    public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
        switch (number) {
            case 0:
                // Only params[1], the Password, is validated before the call. User, Domain and
                // Schema are cast as given, so a value of the wrong class fails with
                // ClassCastException.
                NotEmptyStringValidator.INSTANCE.validate(params[1]);
                return impl.constructor((String) params[0], (String) params[1], (HttpAuthenticationSchemaG5Enum) params[2]);
            case 1:
                NotEmptyStringValidator.INSTANCE.validate(params[1]);
                // In the four-parameter form Domain sits at index 2, which pushes Schema to index
                // 3.
                return impl.constructor((String) params[0], (String) params[1], (String) params[2], (HttpAuthenticationSchemaG5Enum) params[3]);
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return ctors;
    }
}
