/*
 * Forwards run-time access on the XML reader-options type to an IXmlReaderOptionsBslInterface
 * implementation. Property and constructor lists come from XmlReaderOptionsCtMetaObject.INSTANCE.
 * A property number 0 to 2 selects which interface getter or setter to call, with the receiver
 * passed as __this. The create method maps constructor number 0 to impl.constructor(). Any other
 * number throws an IllegalStateException carrying that number.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime;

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

import java.util.List;

/**
 * @see XmlReaderOptionsCtMetaObject
 */
public final class XmlReaderOptionsRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
    private final List<ITypeRtMetaProperty> properties;
    private final List<IMetaConstructor> ctors;

    /**
     * This field holds a raw interface type, so receivers and values reach it as Object and are
     * cast where a boolean is needed.
     */
    private final IXmlReaderOptionsBslInterface impl;

    public XmlReaderOptionsRtMetaObject(IXmlReaderOptionsBslInterface impl)
    {
        // The name check runs only when JVM assertions are enabled.
        assert MetaUtilsRt.checkBslImplName(IXmlReaderOptionsBslInterface.class, impl);
        this.impl = impl;
        properties = createPropertiesList(XmlReaderOptionsCtMetaObject.INSTANCE);
        // Derived from the compile-time INSTANCE, this list holds the single constructor 0 that
        // create dispatches on.
        ctors = createConstructorList(XmlReaderOptionsCtMetaObject.INSTANCE);
    }

    @Override
    public G5TypeSpec owner()
    {
        return XmlReaderOptionsCtMetaObject.OWNER;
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
            case 0: // ИгнорироватьПробелыВЗначениях
                // The primitive boolean result is autoboxed to Boolean for the Object return.
                return impl.getIgnoreWhitespacesInValues(__this);
            case 1: // ИгнорироватьПробельныеУзлы
                return impl.getIgnoreWhitespaceNodes(__this);
            case 2: // ЗаменятьСсылкиНаСущность
                return impl.getReplaceEntityReferences(__this);
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public void setPropertyN(int number, final Object receiver, Object value, IBslProcess bslProcess)
    {
        final Object __this = receiver;
        switch (number)
        {
            case 0: // ИгнорироватьПробелыВЗначениях
                // The cast throws a ClassCastException for a non-Boolean value. A null Boolean
                // throws a NullPointerException when it is unboxed into the primitive parameter.
                impl.setIgnoreWhitespacesInValues(__this, (Boolean) value);
                return;
            case 1: // ИгнорироватьПробельныеУзлы
                impl.setIgnoreWhitespaceNodes(__this, (Boolean) value);
                return;
            case 2: // ЗаменятьСсылкиНаСущность
                impl.setReplaceEntityReferences(__this, (Boolean) value);
                return;
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    //endregion Свойства

    @Override
    public Object create(IG5Type owner, int number, Object[] params, IBslProcess bslProcess)
    {
        // The params array is not read, because constructor 0 declares no parameters.
        switch (number)
        {
            case 0: // Конструктор без параметров
                return impl.constructor();
            default:
                // Only number 0 is declared in the compile-time constructor list.
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors()
    {
        return ctors;
    }
}
