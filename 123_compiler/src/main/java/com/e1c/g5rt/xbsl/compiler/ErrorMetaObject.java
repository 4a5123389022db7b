package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.CompileMetaObjectBase;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;

/**
 * Ошибочный метаобъект, используемый, когда не удалось сформировать полноценный метаобъект.<br>
 * Полноценный метаобъект может быть недоступен из-за ошибок, наследования от ошибочных типов и т.п.<br>
 * Для ошибочного типа рекомендуется использовать именно этот метаобъект.<br>
 *
 * @apiNote данный класс является внутренним
 */
final class ErrorMetaObject extends CompileMetaObjectBase {

    final G5TypeSpec owner;

    /** Ошибочный метаобъект принимает любые методы и свойства */
    @Override
    public boolean hasDynamicMethods() {
        // Returning true lets any member access on an erroneous type pass, so one broken type does
        // not cascade into errors at every use.
        return true;
    }

    @Override
    public boolean hasDynamicProperties() {
        return true;
    }

    @Override
    public IndexOperatorInfo getIndexOperatorInfo() {
        // An index operator on the error type is accepted with empty key and value type sets, so
        // indexing it adds no further type errors.
        return new IndexOperatorInfo(owner, false, G5TypeSet.emptyTypeSet(), G5TypeSet.emptyTypeSet());
    }

    ErrorMetaObject(G5TypeSpec owner) {
        this.owner = owner;
    }

    @Override
    public G5TypeSpec owner() {
        return owner;
    }
}
