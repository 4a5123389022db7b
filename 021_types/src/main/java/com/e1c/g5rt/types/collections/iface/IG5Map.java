package com.e1c.g5rt.types.collections.iface;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.collections.impl.G5KeyAndValue;

import java.util.Map;

import java8.util.function.BiFunction;
import java8.util.function.Function;

public interface IG5Map<K, V> extends IG5ReadableMap<K, V> {

    void clear();

    /**
     * Removes pair for a key from the Map
     *
     * @param key
     * @return value for removed key or null if there is no such pair
     */
    @Nullable
    V remove(K key);


    /**
     * Removes the pair only when the key is currently mapped to this value.
     */
    boolean remove(K key, V value);

    /**
     * Inserts new pair to the Map or updates old pair value if there is old pair with the key in the Map
     *
     * @param key
     * @param value
     * @return old value for "key"
     */
    @Nullable
    V insert(K key, V value);

    /**
     * Same as insert(key, value), but the key and the value are taken from the pair.
     */
    @Nullable
    V insert(G5KeyAndValue<K, V> keyAndValue);

    /**
     * Copies every pair of other into this map, with key and value types widened to K and V.
     */
    void insertAll(IG5ReadableMap<? extends K, ? extends V> other);

    /**
     * Inserts new pair to the Map or returns old value if there is old pair with that key
     *
     * @param key
     * @param value
     * @return new value for the key
     */
    V insertIfAbsent(K key, V value);

    /**
     * Same as insertIfAbsent(key, value), but the key and the value are taken from the pair.
     */
    V insertIfAbsent(G5KeyAndValue<K, V> keyAndValue);

    /**
     * Declare new pair to the Map via valueFactory (for laziness) or returns old value if there is old pair with that key
     *
     * @param key
     * @param valueFactory
     * @return new value for the key
     */
    V insertIfAbsent(K key, Function<K, V> valueFactory);

    /**
     * Recalculate value for a key and insert new pair with it
     *
     * @param key
     * @param ifAbsent
     * @param remapping
     * @return new value for the key
     */
    V compute(K key, Function<K, V> ifAbsent, BiFunction<K, V, V> remapping);

    /**
     * Narrows the inherited asMap to the mutable form of this map.
     */
    @Override
    Map<K, V> asMap();
}
