package com.e1c.g5rt.xbsl.utils.runtime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collection;

/**
 * Базовый класс, реализующий м-свойство, с возможностью записи и чтения значения.
 *
 * <p> Хранит ссылку на тип-владелец, и на {@link #getNameTerm() имя}, требуемый {@link #getVisibilityScope()
 * видимость} и {@link #getTypes() список используемых типов}.
 *
 * @see RuntimeMetaProperty
 * @see RuntimeReadonlyMetaProperty
 * @param <T> класс представления инстанса, которому принадлежит данное свойство
 */
public abstract class RuntimeReadWriteMetaProperty<T> extends RuntimeMetaProperty<T> {

    /**
     * Visibility defaults to GLOBAL through the base constructor.
     */
    public RuntimeReadWriteMetaProperty(G5TypeSpec owner, Term nameTerm, Collection<? extends IG5TypeRef> types) {
        super(owner, nameTerm, types);
    }

    public RuntimeReadWriteMetaProperty(
            G5TypeSpec owner,
            Term nameTerm,
            Collection<? extends IG5TypeRef> types,
            VisibilityScope visibility) {
        super(owner, nameTerm, types, visibility);
    }

    /**
     * Always true; subclasses must supply a working setTo.
     */
    public boolean isWriteable() {
        return true;
    }
}
