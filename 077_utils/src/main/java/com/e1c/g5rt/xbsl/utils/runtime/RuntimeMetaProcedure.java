package com.e1c.g5rt.xbsl.utils.runtime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.utils.compiletime.BslMetaParameter;

import java.util.Collections;
import java.util.List;

/**
 * Базовый класс для методов, представляющих процедуры (то есть методы без возвращаемого значения).
 *
 * <p> Отличие данной реализации от {@link RuntimeMetaMethod} заключается в том, что {@link #invoke(Object,
 * Object[], IBslProcess)} возвращает null.
 *
 * @param <T> класс представления инстанса, конкретизирующего данный метод
 * @see RuntimeMetaMethod
 */
public abstract class RuntimeMetaProcedure<T> extends RuntimeMetaMethod {

    public RuntimeMetaProcedure(
            G5TypeSpec homeType,
            Term name,
            List<BslMetaParameter> params) {
        super(homeType, name, params);
    }

    public RuntimeMetaProcedure(
            G5TypeSpec homeType,
            Term name,
            VisibilityScope visibility,
            List<BslMetaParameter> params) {
        super(homeType, name, visibility, params);
    }

    /**
     * Final, together with getReturnTypes, so a subclass cannot declare a return value that invoke
     * would drop.
     */
    public final boolean hasReturnValue() {
        return false;
    }

    @Override
    public final List<IG5Type> getReturnTypes() {
        return Collections.emptyList();
    }

    /**
     * Always returns null after invokeOn, so a procedure never yields a value; the cast to T is
     * unchecked.
     */
    public Object invoke(Object to, Object[] args, IBslProcess bslProcess) {
        final @SuppressWarnings("unchecked") T funcTo = (T) to;
        invokeOn(funcTo, args, bslProcess);
        return null;
    }

    /**
     * Выполняет данный метод-процедуру на заданном ресивере.
     *
     * @param to          инстанс, на котором выполняется процедура
     * @param args        список аргументов для выполнения
     * @param bslProcess  контекст выполнения
     */
    public abstract void invokeOn(T to, Object[] args, IBslProcess bslProcess);

}
