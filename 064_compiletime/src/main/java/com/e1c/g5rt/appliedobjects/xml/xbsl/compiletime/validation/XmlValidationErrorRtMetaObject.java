/*
 * Answers property reads on schema validation errors at runtime by forwarding each numbered
 * property to the IXmlValidationErrorBslInterface implementation. Its property list comes from
 * XmlValidationErrorCtMetaObject.INSTANCE. The switch cases 0, 1 and 2 mirror the indices that
 * list assigns to Message, XmlColumnNumber and XmlLineNumber. No methods are exposed, and every
 * write is rejected.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.validation;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/** Ошибка валидации XML с помощью схемы. */
public final class XmlValidationErrorRtMetaObject
        extends MetaObjectBase
        implements IMetaMethodInvocationDemux
                 , IMetaPropertyInvocationDemux
                 , IMetaConstructorInvocationDemux
{
    private final List<ITypeRtMetaProperty> properties;

    /**
     * Held as a raw type, so the Object target can be passed to impl without a cast.
     */
    private final IXmlValidationErrorBslInterface impl;

    public XmlValidationErrorRtMetaObject(IXmlValidationErrorBslInterface impl) {
        assert MetaUtilsRt.checkBslImplName(IXmlValidationErrorBslInterface.class, impl);
        this.impl = impl;
        this.properties = createPropertiesList(XmlValidationErrorCtMetaObject.INSTANCE);
    }

    @Override public G5TypeSpec owner() {
        return XmlValidationErrorCtMetaObject.OWNER;
    }

    @Override public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    @Override
    public Object getPropertyN(int number, Object object, IBslProcess bslProcess) {
        Object thisRef = object;
        switch (number) {
        case 0:
            return impl.getMessage(thisRef);
        case 1:
            // Column and line go through nullToUndef, matching the Number-or-Undefined type set
            // declared for them, while the message at case 0 is returned as impl gives it.
            return MetaUtilsRt.nullToUndef(impl.getColumnNumber(thisRef));
        case 2:
            return MetaUtilsRt.nullToUndef(impl.getLineNumber(thisRef));
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override public void setPropertyN(int number, Object object, Object value, IBslProcess bslProcess) {
        // All three properties are declared read-only, so any write ends in IllegalStateException
        // carrying the property number.
        throw new IllegalStateException(Integer.toString(number));
    }

}
