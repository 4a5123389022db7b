/*
 * Executes XML validator calls at runtime. Construction goes to impl.getInstance, and callMethodN
 * routes method numbers 0 and 1 to validateUntilFirstError and validate on the
 * IXmlValidatorBslInterface implementation. The method list is derived from
 * XmlValidatorCtMetaObject.INSTANCE, so the case numbers must match the numbers declared there.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.validation;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/** Выполняет валидацию XML с помощью XML Schema (XSD). */
public final class XmlValidatorRtMetaObject
        extends MetaObjectBase
        implements IMetaMethodInvocationDemux
                 , IMetaPropertyInvocationDemux
                 , IMetaConstructorInvocationDemux
{
    private final List<ITypeRtMetaMethod> methods;

    private final IXmlValidatorBslInterface impl;

    public XmlValidatorRtMetaObject(IXmlValidatorBslInterface impl) {
        assert MetaUtilsRt.checkBslImplName(IXmlValidatorBslInterface.class, impl);
        this.impl = impl;
        this.methods = createMethodsList(XmlValidatorCtMetaObject.INSTANCE.getPermanentMetaMethods());
    }

    @Override public G5TypeSpec owner() {
        return XmlValidatorCtMetaObject.OWNER;
    }

    @Override
    public Object getInstance(IBslProcess bslProcess) {
        // The process argument is not passed on, so impl builds the validator without it.
        return impl.getInstance();
    }

    @Override public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    public Object callMethodN(int number, Object object, Object[] params, IBslProcess bslProcess) {
        Object thisRef = object;
        switch (number) {
        case 0: {
            // An omitted Schema arrives as the declared default and is converted with undefToNull,
            // while the Source at params[0] is passed unchanged.
            impl.validateUntilFirstError(
                    thisRef
                    , params[0]
            , MetaUtilsRt.undefToNull(params[1])
            , bslProcess
            );
            // validateUntilFirstError returns nothing, so the call yields null to match the method
            // declared without a return type.
            return null;
        }
        case 1:
            return impl.validate(
                    thisRef
                    , params[0]
            , MetaUtilsRt.undefToNull(params[1])
            , bslProcess
            );
        default:
            // Any other number has no declared method and fails with IllegalStateException naming
            // that number.
            throw new IllegalStateException(Integer.toString(number));
        }
    }

}
