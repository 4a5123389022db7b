/*
 * Runtime dispatcher for the random generator. Calls arrive by method or constructor number, are
 * validated and converted from script values to Java types, and are forwarded to an
 * IRandomGeneratorBslInterface implementation that does the work. The descriptor lists are built
 * once, in the constructor, from RandomGeneratorCtMetaObject's compile-time data. The object keeps
 * no per-call state; the receiver is passed straight through to the implementation.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NonNegativeValuesValidator;
import com.e1c.g5rt.xbsl.mogen.utils.validators.PositiveValuesValidator;

import java.math.BigDecimal;
import java.util.List;

public final class RandomGeneratorRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;
    private final List<IMetaConstructor> ctors;
    private final IRandomGeneratorBslInterface impl;

    public RandomGeneratorRtMetaObject(IRandomGeneratorBslInterface impl) {
        // The assert runs only when Java assertions are enabled, so the implementation-name check
        // costs nothing in normal runs.
        assert MetaUtilsRt.checkBslImplName(IRandomGeneratorBslInterface.class, impl);
        this.impl = impl;
        methods = createMethodsList(RandomGeneratorCtMetaObject.INSTANCE.getPermanentMetaMethods());
        ctors = createConstructorList(RandomGeneratorCtMetaObject.INSTANCE); 
    }

    @Override
    public G5TypeSpec owner() {
        return RandomGeneratorCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
        final Object thisRef = receiver;
        // Numbers 0 to 3 select randomNumber, randomInt, randomBytes and randomString; any other
        // number throws IllegalStateException whose message is the number.
        switch (number) {
            case 0:
                // Only the first argument goes through the validator; both arguments are cast to
                // BigDecimal as they arrive.
                NonNegativeValuesValidator.INSTANCE.validate(params[0]);
                return impl.randomNumber(thisRef, (BigDecimal) params[0], (BigDecimal) params[1]);
            case 1:
                NonNegativeValuesValidator.INSTANCE.validate(params[0]);
                return impl.randomInt(thisRef, (BigDecimal) params[0], (BigDecimal) params[1]);
            case 2:
                PositiveValuesValidator.INSTANCE.validate(params[0]);
                // The length is checked with PositiveValuesValidator before asInt narrows it to an
                // int for the implementation.
                return impl.randomBytes(thisRef, MetaUtilsRt.asInt(params[0], 0));
            case 3:
                PositiveValuesValidator.INSTANCE.validate(params[0]);
                return impl.randomString(thisRef, MetaUtilsRt.asInt(params[0], 0), (String) params[1]);
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public Object create(IG5Type metaObject, int number, Object[] params, IBslProcess bslProcess) {
        switch (number) {
            case 0:
                // Constructor 0 receives a seed converted to long.
                return impl.ctorSeed(MetaUtilsRt.asLong(params[0], 0));
            case 1:
                // Constructor 1 receives a Boolean flag and is the only constructor that also gets
                // the calling process.
                return impl.ctor((Boolean)params[0], bslProcess);
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }
    
    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return ctors;
    }

}
