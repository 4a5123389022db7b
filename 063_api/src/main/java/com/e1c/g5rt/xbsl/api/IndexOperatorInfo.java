/*
 * Immutable descriptor of an indexing operation on an owner type: whether it is read-only, and
 * which hard types its keys and values may have. Both type collections are exposed only through
 * unmodifiable views. Equality treats them as unordered groups of types, and the hash is built
 * from their sizes so it stays consistent with that comparison.
 */
package com.e1c.g5rt.xbsl.api;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;

import java.util.Collection;
import java.util.Collections;

import java8.util.Objects;

/**
 * Описатель индексации.
 */
public final class IndexOperatorInfo implements IMeta{
    private final boolean isReadOnly;
    private final Collection<? extends IG5TypeRef> keyTypes;
    private final Collection<? extends IG5TypeRef> valueTypes;
    private final G5TypeSpec owner;

    /**
     * Создание описателя операции индексации.
     * @param owner тип-владелец для этой операции индексации
     * @param isReadOnly признак "только для чтения"
     * @param keyTypes жесткие типы ключа
     * @param valueTypes жесткие типы значения
     */
    public IndexOperatorInfo(
            G5TypeSpec owner,
            boolean isReadOnly,
            Collection<? extends IG5TypeRef> keyTypes,
            Collection<? extends IG5TypeRef> valueTypes) {

        // A null key or value type collection fails here with a NullPointerException; an empty
        // collection is accepted.
        Objects.requireNonNull(keyTypes);
        Objects.requireNonNull(valueTypes);

        this.owner = owner;
        this.isReadOnly = isReadOnly;
        // The unmodifiable wrappers are views, not copies, so later changes the caller makes to
        // the passed collections show through the getters and through equality.
        this.keyTypes = Collections.unmodifiableCollection(keyTypes);
        this.valueTypes = Collections.unmodifiableCollection(valueTypes);
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }

    public Collection<? extends IG5TypeRef> getKeyTypes() {
        return keyTypes;
    }

    public Collection<? extends IG5TypeRef> getValueTypes() {
        return valueTypes;
    }

    @Override
    public G5TypeSpec owner() {
        return owner;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IndexOperatorInfo that = (IndexOperatorInfo) o;
        // Equality compares the elements of the views, not the views themselves.
        return isReadOnly == that.isReadOnly &&
                sameElements(keyTypes, that.keyTypes) &&
                sameElements(valueTypes, that.valueTypes) &&
                owner.equals(that.owner);
    }

    @Override
    public int hashCode() {
        // Only the sizes of the type collections are hashed, because equal descriptors can hold
        // the same types in a different order; for example, keys [A, B] and [B, A] both contribute
        // size 2.
        return java.util.Objects.hash(isReadOnly, keyTypes.size(), valueTypes.size(), owner);
    }

    private static boolean sameElements(Collection<?> a, Collection<?> b) {
        return a.size() == b.size() && a.containsAll(b) && b.containsAll(a);
    }
}
