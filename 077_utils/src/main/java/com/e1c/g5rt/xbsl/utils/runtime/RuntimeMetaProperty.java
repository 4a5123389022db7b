package com.e1c.g5rt.xbsl.utils.runtime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * Базовый класс, реализующий м-свойство.
 *
 * <p> В {@link #getFrom(Object, IBslProcess)} и {@link #setTo(Object, Object, IBslProcess)}
 * передаётся инстанс, к которому было обращение.
 *
 * <p> Хранит ссылку на тип-владелец, и на {@link #getNameTerm() имя}, требуемый {@link #getVisibilityScope()
 * видимость} и {@link #getTypes() список используемых типов}.
 *
 * @param <T> класс представления инстанса, которому принадлежит данное свойство
 */
public abstract class RuntimeMetaProperty<T> implements ITypeRtMetaProperty {

    private final G5TypeSpec owner;
    private final Collection<? extends IG5TypeRef> types;
    private final Term name;
    private final VisibilityScope scope;

    /**
     * Visibility defaults to GLOBAL.
     */
    protected RuntimeMetaProperty(G5TypeSpec owner, Term nameTerm, Collection<? extends IG5TypeRef> types) {
        this(owner, nameTerm, types, VisibilityScope.GLOBAL);
    }

    protected RuntimeMetaProperty(
            G5TypeSpec owner,
            Term nameTerm,
            Collection<? extends IG5TypeRef> types,
            VisibilityScope visibility) {
        this.owner = owner;
        this.name = nameTerm;
        // The collection is stored as given, without a copy, and getTypes returns that same
        // object.
        this.types = types;
        this.scope = visibility;
    }

    public Term getNameTerm() {
        return this.name;
    }

    public VisibilityScope getVisibilityScope() {
        return this.scope;
    }

    public G5TypeSpec owner() {
        return owner;
    }

    /**
     * Untyped entry point: the unchecked cast to T is not checked here, so a target of the wrong
     * class fails only inside getFrom.
     */
    public Object get(Object target, IBslProcess bslProcess) {
        final @SuppressWarnings("unchecked") T funcTarget = (T) target;
        return getFrom(funcTarget, bslProcess);
    }

    /**
     * Same unchecked cast as in get before delegating to setTo.
     */
    public void set(Object target, Object value, IBslProcess bslProcess) {
        final @SuppressWarnings("unchecked") T funcTarget = (T) target;
        setTo(funcTarget, value, bslProcess);
    }

    public Collection<? extends IG5TypeRef> getTypes() {
        return types;
    }

    /**
     * Получает значение свойства у заданного объекта.
     *
     * @param target инстанс обращения
     * @return значение свойства
     */
    public abstract Object getFrom(T target, IBslProcess bslProcess);

    /**
     * Устанавливает значение свойства у заданного объекта.
     *
     * @param target инстанс обращения
     * @param value устанавливаемое значение
     * @param bslProcess контекст выполнения
     */
    public abstract void setTo(T target, Object value, IBslProcess bslProcess);

    /**
     * Empty by default; this class carries no annotations.
     */
    public Set<G5Annotation> getAnnotations() {
        return Collections.emptySet();
    }

}
