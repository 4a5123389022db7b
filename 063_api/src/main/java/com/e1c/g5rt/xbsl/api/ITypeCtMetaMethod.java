package com.e1c.g5rt.xbsl.api;

import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IG5TypeRef;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Базовый интерфейс методов, зависящих от типов объектов.
 */
public interface ITypeCtMetaMethod extends ICompileTimeMetaMethod, ITypeMeta {

    /**
     * False by default; only type-dependent methods can be abstract.
     */
    default boolean isAbstract() {
        return false;
    }

    /**
     * Условия на переменные обобщенного типа, по умолчанию пусто.
     */
    default Map<G5TypeVariable, Collection<? extends IG5TypeRef>> genTypeCondition() {
        // Maps each type variable to its allowed types; an empty map means no conditions.
        return Collections.emptyMap();
    }
}
