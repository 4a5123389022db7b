/*
 * Serves the validation exception type at runtime. Property reads are routed by number to the
 * IXmlValidationExceptionBslInterface implementation, and the property list is taken from
 * XmlValidationExceptionCtMetaObject.INSTANCE. Case 0 is the line and case 1 is the column,
 * matching the indices declared there. There are no methods, and writes always fail.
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

public final class XmlValidationExceptionRtMetaObject
        extends MetaObjectBase
        implements IMetaMethodInvocationDemux
                 , IMetaPropertyInvocationDemux
                 , IMetaConstructorInvocationDemux
{
    private final List<ITypeRtMetaProperty> properties;

    private final IXmlValidationExceptionBslInterface impl;

    public XmlValidationExceptionRtMetaObject(IXmlValidationExceptionBslInterface impl) {
        // This assertion is evaluated only when Java assertions are enabled, and impl is stored
        // either way.
        assert MetaUtilsRt.checkBslImplName(IXmlValidationExceptionBslInterface.class, impl);
        this.impl = impl;
        this.properties = createPropertiesList(XmlValidationExceptionCtMetaObject.INSTANCE);
    }

    @Override public G5TypeSpec owner() {
        return XmlValidationExceptionCtMetaObject.OWNER;
    }

    @Override public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    @Override
    public Object getPropertyN(int number, Object object, IBslProcess bslProcess) {
        Object thisRef = object;
        switch (number) {
        case 0:
            // The Integer from impl goes through asNumUndef, whereas the error type applies
            // nullToUndef to an Object. Both feed a property declared as Number or Undefined.
            return MetaUtilsRt.asNumUndef(impl.getXmlLineNumber(thisRef));
        case 1:
            return MetaUtilsRt.asNumUndef(impl.getXmlColumnNumber(thisRef));
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override public void setPropertyN(int number, Object object, Object value, IBslProcess bslProcess) {
        // Both properties are read-only, so any number raises IllegalStateException naming that
        // number.
        throw new IllegalStateException(Integer.toString(number));
    }

}
