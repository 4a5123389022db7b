/*
 * Mutable map value built on G5ReadableMap's innerMap. The static factories accept either a
 * complete map type whose spec is exactly MapG5Type.INSTANCE, or known key and value type sets.
 * They then create, wrap or copy the backing map, and the instance methods edit innerMap directly.
 * The insertIfAbsent and compute variants read with get, so a key mapped to null is handled like a
 * missing key.
 */
package com.e1c.g5rt.types.collections.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Map;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.google.common.base.Preconditions;

import java.util.LinkedHashMap;
import java.util.Map;

import java8.util.function.BiFunction;
import java8.util.function.Function;

public class G5Map<K, V> extends G5ReadableMap<K, V> implements IG5Map<K, V> {

    protected G5Map(IG5Type type) {
        super(type);
        assert type.getSpec().hasBaseWithSpec(MapG5Type.INSTANCE);
    }

    protected G5Map(IG5Type type, int initialCapacity) {
        super(type, initialCapacity);
        assert type.getSpec().hasBaseWithSpec(MapG5Type.INSTANCE);
    }

    protected G5Map(IG5Type type, Map<K, V> map, boolean wrap) {
        super(type, map, wrap);
        assert type.getSpec().hasBaseWithSpec(MapG5Type.INSTANCE);
    }

    protected G5Map(IG5Type type, Map<? extends K, ? extends V> map) {
        super(type, map);
        assert type.getSpec().hasBaseWithSpec(MapG5Type.INSTANCE);
    }

    public static <K1, V1> Map<K1, V1> initInner(int size) {
        // LinkedHashMap keeps insertion order, so iteration follows the order in which keys were
        // first put; putting an existing key again does not move it.
        return new LinkedHashMap<>(size);
    }

    public static <K1, V1> G5Map<K1, V1> init(G5GenType type) {
        // Throws IllegalArgumentException unless every type parameter is known and the spec is
        // exactly MapG5Type.INSTANCE.
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == MapG5Type.INSTANCE);
        return new G5Map<>(type);
    }

    public static <K1, V1> G5Map<K1, V1> init(G5GenType type, int initialCapacity) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == MapG5Type.INSTANCE);
        return new G5Map<>(type, initialCapacity);
    }

    public static <K1, V1> G5Map<K1, V1> initOf(IG5TypeSetSource keyType, IG5TypeSetSource valTypes) {
        // Both key and value type sets must be known; MapG5Type.of builds the map type from them.
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(keyType));
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(valTypes));
        return new G5Map<>(MapG5Type.of(keyType, valTypes));
    }

    public static <K1, V1> G5Map<K1, V1> wrap(G5GenType type, Map<K1, V1> map) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == MapG5Type.INSTANCE);
        return new G5Map<>(type, map, true);
    }

    public static <K1, V1> G5Map<K1, V1> wrapItems(IG5TypeSetSource keyType, IG5TypeSetSource valueTypes, Map<K1, V1> map) {
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(keyType));
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(valueTypes));
        return new G5Map<>(MapG5Type.of(keyType, valueTypes), map, true);
    }

    public static <K1, V1> G5Map<K1, V1> copy(G5GenType type, Map<? extends K1, ? extends V1> map) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == MapG5Type.INSTANCE);
        return new G5Map<>(type, map);
    }

    public static <K1, V1> G5Map<K1, V1> copyItems(IG5TypeSetSource keyType, IG5TypeSetSource valueTypes, Map<K1, V1> map) {
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(keyType));
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(valueTypes));
        return new G5Map<>(MapG5Type.of(keyType, valueTypes), map);
    }

    @Override
    public V insert(K key, V value) {
        // Returns the value previously under key, or null when there was none or it was null.
        return innerMap.put(key, value);
    }

    @Override
    public V insert(G5KeyAndValue<K, V> kAndV) {
        return innerMap.put(kAndV.getKey(), kAndV.getValue());
    }

    @Override
    public void insertAll(IG5ReadableMap<? extends K, ? extends V> map) {
        // Copies every entry of the other map's backing map; keys already present take the
        // incoming values.
        innerMap.putAll(map.asMap());
    }

    @Override
    public V insertIfAbsent(K key, V value) {
        // Returns the value now in the map, not the previous one as put does. With {k=1},
        // insertIfAbsent(k, 2) returns 1 and keeps 1; with no k it stores and returns 2. A key
        // mapped to null counts as absent and is overwritten.
        V oldVal = innerMap.get(key);
        if (oldVal != null) {
            return oldVal;
        }
        innerMap.put(key, value);
        return value;
    }

    @Override
    public V insertIfAbsent(G5KeyAndValue<K, V> kAndV) {
        return insertIfAbsent(kAndV.getKey(), kAndV.getValue());
    }

    @Override
    public V insertIfAbsent(K key, Function<K, V> valueMapper) {
        // valueMapper runs only when key is missing or maps to null, and its result is stored even
        // when it is null.
        V oldVal = innerMap.get(key);
        if (oldVal != null) {
            return oldVal;
        }
        V newVal = valueMapper.apply(key);
        innerMap.put(key, newVal);
        return newVal;
    }

    @Override
    public V compute(K key, Function<K, V> init, BiFunction<K, V, V> remappingFunction) {
        // An existing non-null value goes through remappingFunction; otherwise init supplies the
        // value. Either result is then put, so unlike java.util.Map.compute a null result is
        // stored rather than removing the key. For example, {k=2} with (k, v) -> v + 1 stores and
        // returns 3.
        V value = innerMap.get(key);
        if (value != null) {
            value = remappingFunction.apply(key, value);
        } else {
            value = init.apply(key);
        }
        innerMap.put(key, value);
        return value;
    }

    @Override
    public V remove(K key) {
        return innerMap.remove(key);
    }

    @Override
    public boolean remove(K key, V value) {
        // Removes the entry only when key currently maps to a value equal to value, and returns
        // whether it did.
        return innerMap.remove(key, value);
    }

    @Override
    public void clear() {
        innerMap.clear();
    }

    @Override
    public Map<K, V> asMap() {
        // Returns the live backing map, so edits through it change this map.
        return innerMap;
    }
}
