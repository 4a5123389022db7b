/*
 * Serves the XSLT message type at runtime. It takes its method and property descriptions from
 * XsltMessageCtMetaObject.INSTANCE and routes each numbered call to the supplied
 * IXsltMessageBslInterface implementation. The runtime lists are built once in the constructor.
 * The numbers handled in callMethodN and getPropertyN must match the numbers those descriptions
 * carry.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.transform;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/** Сообщение ошибки XSLT в рантайме. */
public final class XsltMessageRtMetaObject
        extends MetaObjectBase
        implements IMetaMethodInvocationDemux
                 , IMetaPropertyInvocationDemux
                 , IMetaConstructorInvocationDemux
{
    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;

    private final IXsltMessageBslInterface impl;

    public XsltMessageRtMetaObject(IXsltMessageBslInterface impl) {
        // The check runs only when Java assertions are enabled, and impl is stored either way.
        assert MetaUtilsRt.checkBslImplName(IXsltMessageBslInterface.class, impl);
        this.impl = impl;
        this.methods = createMethodsList(XsltMessageCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(XsltMessageCtMetaObject.INSTANCE);
    }

    @Override public G5TypeSpec owner() {
        return XsltMessageCtMetaObject.OWNER;
    }

    @Override public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    public Object callMethodN(int number, Object object, Object[] params, IBslProcess bslProcess) {
        Object thisRef = object;
        // Number 0 is the only method handled, and it forwards to impl.toString with the target
        // object rather than calling Object.toString on impl.
        switch (number) {
        case 0:
            return impl.toString(thisRef);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    @Override
    public Object getPropertyN(int number, Object object, IBslProcess bslProcess) {
        Object thisRef = object;
        switch (number) {
        case 0:
            return impl.getContent(thisRef);
        case 1:
            // Only the error code passes through nullToUndef. The content and the termination flag
            // are returned as impl gives them, and the two numbers are wrapped by asNum.
            return MetaUtilsRt.nullToUndef(impl.getErrorCode(thisRef));
        case 2:
            // Column and line are unboxed with intValue and rewrapped by asNum, so impl has to
            // return a non-null value for both.
            return MetaUtilsRt.asNum(impl.getColumnNumber(thisRef).intValue());
        case 3:
            return MetaUtilsRt.asNum(impl.getLineNumber(thisRef).intValue());
        case 4:
            return impl.getWithTermination(thisRef);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public void setPropertyN(int number, Object object, Object value, IBslProcess bslProcess) {
        // No property is writable here, so any number, valid or not, ends in IllegalStateException
        // carrying that number.
        throw new IllegalStateException(Integer.toString(number));
    }

}
