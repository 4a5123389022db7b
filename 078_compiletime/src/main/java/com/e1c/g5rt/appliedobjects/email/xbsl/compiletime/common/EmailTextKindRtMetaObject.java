/*
 * Runtime dispatcher for the email text kind type, routing numbered calls to an
 * IEmailTextKindBslInterface implementation. Its static method and property lists are derived from
 * the EmailTextKindCtMetaObject singleton, whose method 0 and property 0 correspond to the single
 * cases handled below; no instance methods or constructors are derived.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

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

/**
 * Runtime-метаобъект вида текста письма.
 */
public final class EmailTextKindRtMetaObject
    extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final IEmailTextKindBslInterface impl;

    /**
     * Конструктор.
     *
     * @param impl ООР Вид текста.
     */
    public EmailTextKindRtMetaObject(IEmailTextKindBslInterface impl) {
        // Checked only when JVM assertions are enabled.
        assert MetaUtilsRt.checkBslImplName(IEmailTextKindBslInterface.class, impl);
        this.impl = impl;
        staticMethods = createMethodsList(
                EmailTextKindCtMetaObject.INSTANCE.getStaticMetaMethods());
        properties = createPropertiesList(
                EmailTextKindCtMetaObject.INSTANCE);
    }

    private final List<ITypeRtMetaMethod> staticMethods;

    private final List<ITypeRtMetaProperty> properties;

    public G5TypeSpec owner() {
        return EmailTextKindCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getStaticMetaMethods() {
        return staticMethods;
    }

    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
        switch (number) {
            // A null from byContentType becomes undefined, matching the compile-time return set
            // that includes undefined.
            case 0: return MetaUtilsRt.nullToUndef(this.impl.byContentType((String) params[0]));
        }
        Object thisRef = receiver;
        // Any number other than 0, for example 1, throws IllegalStateException with message "1".
        throw new IllegalStateException(Integer.toString(number));
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
        Object thisRef = receiver;
        switch (number) {
            // The content type string is returned without null-to-undefined conversion.
            case 0: return this.impl.getContentType(thisRef);
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
        switch (number) {
            // The only property is read-only, so every set request throws with the property number
            // as the message.
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }
}
