package com.e1c.g5rt.xbsl.utils.runtime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.Collection;

/**
 * Базовый класс, реализующий м-свойство, доступное только для чтения.
 *
 * <p> Попытка установить значение через {@link #setTo(Object, Object, IBslProcess)} приводит к
 * {@link UnsupportedOperationException}.
 *
 * <p> Хранит ссылку на тип-владелец, и на {@link #getNameTerm() имя}, требуемый {@link #getVisibilityScope()
 * видимость} и {@link #getTypes() список используемых типов}.
 *
 * @see RuntimeMetaProperty
 * @see RuntimeReadWriteMetaProperty
 * @param <T> класс представления инстанса, которому принадлежит данное свойство
 */
public abstract class RuntimeReadonlyMetaProperty<T> extends RuntimeMetaProperty<T> {

    /**
     * Visibility defaults to GLOBAL through the base constructor.
     */
    public RuntimeReadonlyMetaProperty(G5TypeSpec owner, Term nameTerm, Collection<? extends IG5TypeRef> types) {
        super(owner, nameTerm, types);
    }

    public RuntimeReadonlyMetaProperty(
            G5TypeSpec owner,
            Term nameTerm,
            Collection<? extends IG5TypeRef> types,
            VisibilityScope visibility) {
        super(owner, nameTerm, types, visibility);
    }

    /**
     * Always false, matching setTo, which always throws.
     */
    public boolean isWriteable() {
        return false;
    }

    /**
     * Final, so no subclass can make a read-only property writable; a call through set also ends
     * in this exception.
     */
    @Override
    public final void setTo(T target, Object value, IBslProcess bslProcess) {
        throw new UnsupportedOperationException();
    }
}
