/*
 * Represents one property of one reflected type as a runtime value whose own type is
 * PropertyReflectionG5Type. Identity rests on the pair of reflected type and meta property. The
 * property's declared types are resolved against the reflected type and then exposed either as a
 * type set or as a lazily cached readable set.
 */
package com.e1c.g5rt.xbsl.engine.corelib.reflection;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.ReadableSetG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet;
import com.e1c.g5rt.types.collections.impl.G5ReadableSet;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IMetaProperty;
import com.e1c.g5rt.xbsl.engine.runtime.GenericUtils;

import java.util.Objects;

/**
 * Реализация типа данных рефлексии над свойством
 */
public class PropertyReflection implements IG5TypeHolder {

    /** рефлексируемый тип */
    private final IG5Type reflectedType;

    /** рефлексируемое свойство */
    private final IMetaProperty<?> metaProperty;

    /** кэш набора типов свойства */
    private IG5ReadableSet<IG5Type> typesCache;

    /**
     * Конструктор
     *
     * @param reflectedType рефлексируемый тип
     * @param metaProperty свойство, которому необходимо обеспечить рефлексию
     */
    public PropertyReflection(IG5Type reflectedType, IMetaProperty<?> metaProperty) {
        this.reflectedType = reflectedType;
        this.metaProperty = metaProperty;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes instead of using instanceof makes a subclass instance unequal to a
        // plain one even when both fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PropertyReflection that = (PropertyReflection)o;
        return reflectedType.equals(that.reflectedType) && metaProperty.equals(that.metaProperty);
    }

    @Override
    public int hashCode() {
        return Objects.hash(reflectedType, metaProperty);
    }

    @Override
    public IG5Type getG5Type() {
        return PropertyReflectionG5Type.INSTANCE;
    }

    public IG5Type getReflectedType() {
        return reflectedType;
    }

    public <T> IMetaProperty<T> getMetaProperty() {
        // T is chosen by the caller and the cast is unchecked, so a wrong T shows up only where a
        // value is used.
        return (IMetaProperty<T>)metaProperty;
    }

    public Term getName() {
        return metaProperty.getNameTerm();
    }

    public G5TypeSet getTypeSet() {
        // Recomputed on every call; only getTypes keeps a result.
        return G5TypeSet.typeSet(GenericUtils.resolve(reflectedType, null, metaProperty, metaProperty.getTypes()));
    }

    public IG5ReadableSet<IG5Type> getTypes() {
        // Filled on the first call and returned unchanged on every later call.
        if (typesCache == null) {
            typesCache = G5ReadableSet.wrap(ReadableSetG5Type.of(G5Types.TYPE_OBJ_UNDEF), getTypeSet());
        }
        return typesCache;
    }

}
