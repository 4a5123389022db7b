/*
 * Runs the Strings methods by forwarding each call to an injected IStringsBslInterface
 * implementation. The method list is built from the compile-time descriptors in
 * StringsCtMetaObject. callMethodN maps each descriptor index to the matching impl call and casts
 * the raw parameter array to the declared parameter types.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NonNegativeValuesValidator;

import java.util.List;

/**
 * Мета-объект типа Строки (@see {@link StringsG5Type}).
 * <p>
 * Типы значений из ядра на базе Java.
 * </p>
 */
public final class StringsRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    // Методы
    private final List<ITypeRtMetaMethod> methods;

    private final IStringsBslInterface impl;

    public StringsRtMetaObject(IStringsBslInterface impl) {
        // This check runs only when Java assertions are enabled; the rule it applies to impl is
        // defined in MetaUtilsRt.
        assert MetaUtilsRt.checkBslImplName(IStringsBslInterface.class, impl);

        this.impl = impl;

        // Reading StringsCtMetaObject.INSTANCE here makes that class initialize before this object
        // is complete.
        methods = createMethodsList(StringsCtMetaObject.INSTANCE.getPermanentMetaMethods());
    }

    @Override
    public G5TypeSpec owner() {
        return StringsCtMetaObject.OWNER;
    }

    @Override
    public Object getInstance(IBslProcess bslProcess) {
        // Delegates to impl without using bslProcess.
        return impl.getInstance();
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess process) {
        var thisRef = receiver;

        // The case numbers must stay in step with the indices passed to meth in
        // StringsCtMetaObject: Template 0, Join 1, Repeat 2.
        switch (number) {
            // Шаблон
            case 0: return impl.template(
                thisRef,
                (String) params[0],
                    params[1],
                    process);

            // СоединитьCT
            case 1: return impl.join(
                thisRef,
                (IG5Iterable) params[0],
                (String) params[1],
                    process);

            // ПовторитьCT
            case 2: {
                var count = params[1];
                // The raw count goes to the validator before MetaUtilsRt.asInt converts it, so
                // repeat is reached only after validate returns.
                NonNegativeValuesValidator.INSTANCE.validate(count);

                return impl.repeat(
                    thisRef,
                    (String) params[0],
                        MetaUtilsRt.asInt(count, 1));
            }

            default:
                // An index with no case, such as 3, fails with an IllegalStateException whose
                // message is just "3".
                throw new IllegalStateException(Integer.toString(number));
        }
    }

}
