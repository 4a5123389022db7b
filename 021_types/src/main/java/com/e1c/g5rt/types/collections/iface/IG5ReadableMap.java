package com.e1c.g5rt.types.collections.iface;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.collections.impl.G5KeyAndValue;

import java.util.Map;
import java.util.Objects;

public interface IG5ReadableMap<K, V> extends IG5Iterable<G5KeyAndValue<K, V>> {

    int size();

    /**
     * Returns value for the key in the Map or null if there is no such key
     *
     * @param key
     * @return value
     */
    @Nullable
    V get(K key);

    /**
     * Returns defaultValue when the key is not in the map.
     */
    V getOrDefault(K key, V defaultValue);

    boolean contains(K key, V value); //Проверяет наличие пары ключ-значение

    boolean containsKey(K key);

    boolean containsValue(V value);

    IG5ReadableSet<K> keys(); // Возвращает коллекцию ключей

    IG5ReadableCollection<V> values(); // Возвращает коллекцию значений

    Map<K, V> asMap();

    /**
     * Two maps are equal when their asMap views are equal, whatever implementation class each one
     * has.
     */
    static boolean equals(IG5ReadableMap<?, ?> instance, Object obj) {
        if (instance == obj)
            return true;
        if (!(obj instanceof IG5ReadableMap<?, ?>)) // проверяем совпадение типов. Для null всегда возвращает false
            return false;

        final IG5ReadableMap<?, ?> anotherMap = (IG5ReadableMap<?, ?>) obj;

        return Objects.equals(instance.asMap(), anotherMap.asMap());
    }

    /**
     * This follows the same rule as equals, so maps that are equal also have equal hash codes.
     */
    static int hashCode(IG5ReadableMap<?, ?> instance) {
        // Хеш-код соответствия — это хеш-код его представления в виде Map
        return instance.asMap().hashCode();
    }
}
