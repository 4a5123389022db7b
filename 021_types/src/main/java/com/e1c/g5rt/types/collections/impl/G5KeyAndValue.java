/*
 * An immutable key and value pair that also carries its generic type, whose spec the constructor
 * asserts is the key-and-value type. Equality and hash use only key and value, so pairs of
 * different type arguments with equal contents are equal.
 */
package com.e1c.g5rt.types.collections.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.base.KeyAndValueG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import java.util.Objects;

/**
 * Пара ключ и значение - элемент соответствия при обходе. Тип - специализация
 * {@link KeyAndValueG5Type}.
 */
public final class G5KeyAndValue<K, V> implements IG5TypeHolder {

    private final G5GenType type;
    private final K key;
    private final V value;

    public G5KeyAndValue(G5GenType type, K key, V value) {
        // Checked only when assertions are enabled; otherwise any type is stored.
        assert type.getSpec() == KeyAndValueG5Type.INSTANCE;
        this.type = type;
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    @Override
    public G5GenType getG5Type() {
        return type;
    }

    /**
     * Pairs are equal when their keys and values are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof G5KeyAndValue<?, ?>))
            return false;
        G5KeyAndValue<?, ?> other = (G5KeyAndValue<?, ?>) obj;
        return Objects.equals(key, other.key) && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal pairs hash alike.
        return Objects.hash(key, value);
    }
}
