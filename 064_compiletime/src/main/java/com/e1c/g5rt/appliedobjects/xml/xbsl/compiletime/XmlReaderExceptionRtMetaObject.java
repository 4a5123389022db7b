/*
 * Connects the BSL reader-exception type to an IXmlReaderExceptionBslInterface implementation at
 * run time. Property access arrives as a number plus a receiver. getPropertyN switches on that
 * number and forwards the receiver, as __this, to the matching interface getter. The property list
 * is derived from XmlReaderExceptionCtMetaObject.INSTANCE, so both sides share the numbers 0 and
 * 1. Writing any property throws.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * @see XmlReaderExceptionCtMetaObject
 */
@SuppressWarnings({ "unused", "nls" })
public final class XmlReaderExceptionRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
    private final List<ITypeRtMetaProperty> properties;

    // This field holds a raw interface type, so the receiver passes through as a plain Object.
    private final IXmlReaderExceptionBslInterface impl;

    public XmlReaderExceptionRtMetaObject(IXmlReaderExceptionBslInterface impl)
    {
        // The name check runs only when JVM assertions are enabled. Without -ea the implementation
        // is accepted unchecked.
        assert MetaUtilsRt.checkBslImplName(IXmlReaderExceptionBslInterface.class, impl);
        this.impl = impl;
        // Building the list from the compile-time INSTANCE keeps the runtime property numbers
        // identical to those assigned there.
        properties = createPropertiesList(XmlReaderExceptionCtMetaObject.INSTANCE);
    }

    @Override
    public G5TypeSpec owner()
    {
        return XmlReaderExceptionCtMetaObject.OWNER;
    }

    //region Свойства

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    @Override
    public Object getPropertyN(int number, final Object receiver, IBslProcess bslProcess)
    {
        final Object __this = receiver;
        switch (number)
        {
            case 0: // НомерСтрокиXml
                // A null line number from the implementation is passed through asNumUndef,
                // matching the number-or-undefined type declared at compile time.
                return MetaUtilsRt.asNumUndef(impl.getXmlLineNumber(__this));
            case 1: // НомерКолонкиXml
                return MetaUtilsRt.asNumUndef(impl.getXmlColumnNumber(__this));
            default:
                // Any number other than 0 or 1 is outside the two declared properties, and the
                // message carries the number.
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public void setPropertyN(int number, final Object receiver, Object value, IBslProcess bslProcess)
    {
        // Both properties are read-only, so every number, including 0 and 1, falls through to the
        // throw.
        switch (number)
        {
            // Только для чтения
            case 0: // НомерСтрокиXml
            case 1: // НомерКолонкиXml
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    //endregion Свойства
}
