/*
 * Gives a Java Map a G5 runtime type and exposes it through read-only map operations. The static
 * factories check the requested type and then either share the caller's map (wrap, wrapItems,
 * empty, emptyOf) or copy it into a new LinkedHashMap that keeps the source's iteration order
 * (copy, copyItems). keys() and values() return new G5 collections typed from the map's own key
 * and value type arguments. Iteration walks innerMap's entries and wraps each one in a
 * G5KeyAndValue. The spliterator is built over a collection view that uses that same iterator.
 */
package com.e1c.g5rt.types.collections.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5Wrapper;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.types.collections.ReadableSetG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.Iterables;

import java.util.AbstractCollection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import java8.util.Spliterator;
import java8.util.Spliterators;

public class G5ReadableMap<K, V> extends G5Wrapper
        implements IG5ReadableMap<K, V> {
    /**
     * Holds either a map created here or the caller's own map, depending on which constructor ran,
     * so other code may share it.
     */
    protected final Map<K, V> innerMap;

    private final IG5Type type;

    protected G5ReadableMap(IG5Type type) {
        // The assert only runs with assertions enabled, so this constructor does not otherwise
        // reject a wrong type.
        assert type.getSpec().hasBaseWithSpec(ReadableMapG5Type.INSTANCE);
        this.type = type;
        innerMap = new LinkedHashMap<>();
    }

    protected G5ReadableMap(IG5Type type, int initialCapacity) {
        assert type.getSpec().hasBaseWithSpec(ReadableMapG5Type.INSTANCE);
        this.type = type;
        innerMap = new LinkedHashMap<>(initialCapacity);
    }

    // Uses the given map directly instead of copying it
    protected G5ReadableMap(IG5Type type, Map<K, V> map, boolean wrap) {
        // The boolean only selects this overload and is never read. A null map fails at once
        // instead of on first use.
        Preconditions.checkNotNull(map);
        assert type.getSpec().hasBaseWithSpec(ReadableMapG5Type.INSTANCE);
        this.type = type;
        innerMap = map;
    }

    protected G5ReadableMap(IG5Type type, Map<? extends K, ? extends V> map) {
        assert type.getSpec().hasBaseWithSpec(ReadableMapG5Type.INSTANCE);
        this.type = type;
        // Copying means later changes to the source map are not seen, and the new map iterates in
        // the source's order.
        innerMap = new LinkedHashMap<>(map);
    }

    public static <K1, V1> G5ReadableMap<K1, V1> empty(G5GenType type) {
        // Wraps the shared immutable empty map, so asMap() on the result returns that immutable
        // map.
        return wrap(type, Collections.emptyMap());
    }

    public static <K1, V1>
        G5ReadableMap<K1, V1> emptyOf(IG5TypeSetSource key, IG5TypeSetSource val) {
        return wrapItems(key, val, Collections.emptyMap());
    }

    public static <K1, V1>
        G5ReadableMap<K1, V1> wrap(G5GenType type, Map<K1, V1> map) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        // Unlike the constructors, which accept any type based on the readable map spec, wrap
        // requires that exact spec.
        Preconditions.checkArgument(type.getSpec() == ReadableMapG5Type.INSTANCE);
        return new G5ReadableMap<>(type, map, true);
    }

    public static <K1, V1>
        G5ReadableMap<K1, V1> wrapItems(IG5TypeSetSource keyType, IG5TypeSetSource valueTypes, Map<K1, V1> map) {
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(keyType));
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(valueTypes));
        // The map type is built from the key and value type sets, so no G5GenType is needed here.
        return new G5ReadableMap<>(ReadableMapG5Type.of(keyType, valueTypes), map, true);
    }

    public static <K1, V1>
        G5ReadableMap<K1, V1> copy(G5GenType type, Map<? extends K1, ? extends V1> map) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == ReadableMapG5Type.INSTANCE);
        return new G5ReadableMap<>(type, map);
    }

    public static <K1, V1>
        G5ReadableMap<K1, V1> copyItems(IG5TypeSetSource keyType, IG5TypeSetSource valueTypes, Map<K1, V1> map) {
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(keyType));
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(valueTypes));
        return new G5ReadableMap<>(ReadableMapG5Type.of(keyType, valueTypes), map);
    }

    public static <K1, V1>
        G5ReadableMap<K1, V1> init(G5GenType type) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == ReadableMapG5Type.INSTANCE);
        return new G5ReadableMap<>(type);
    }

    @Override
    public final IG5Type getG5Type() {
        return type;
    }

    @Override
    public Spliterator<G5KeyAndValue<K, V>> getSpliterator() {
        SpliteratorCollection collection = new SpliteratorCollection();
        return Spliterators.spliterator(collection);
    }

    @Override
    public V get(K key) {
        return innerMap.get(key);
    }

    @Override
    public boolean containsKey(K key) {
        return innerMap.containsKey(key);
    }

    @Override
    public boolean containsValue(V value) {
        return innerMap.containsValue(value);
    }

    @Override
    public G5ReadableSet<K> keys() {
        // Builds the result type from type argument 0 of this map's generic base. The keys are
        // copied into a new set, so the result does not follow later changes to innerMap.
        return G5ReadableSet.copy(
            ReadableSetG5Type.INSTANCE.specialize(type.getGenericBase(ReadableMapG5Type.INSTANCE).typeArg(0)),
            innerMap.keySet());
    }

    /**
     * Values are copied into an array in the map's order, so duplicate values are kept: a map
     * {a=1, b=1} yields a collection of size 2.
     */
    @Override
    public IG5ReadableCollection<V> values() {
        return G5ReadableArray.copy(
            ReadableArrayG5Type.INSTANCE.specialize(type.getGenericBase(ReadableMapG5Type.INSTANCE).typeArg(1)),
            innerMap.values());
    }

    @Override
    public boolean isEmpty() {
        return innerMap.isEmpty();
    }

    @Override
    public boolean contains(K key, V value) {
        // The value must not be null, because equals is called on it. A missing key gives null
        // from get, so the result is false.
        return value.equals(innerMap.get(key));
    }

    @Override
    public int size() {
        return innerMap.size();
    }

    @Override
    public V getOrDefault(K key, V defaultValue) {
        V value = innerMap.get(key);
        // A key that is present but mapped to null also returns defaultValue, because get cannot
        // tell the two cases apart.
        if (value == null)
            return defaultValue;
        return value;
    }

    @Override
    public Map<K, V> asMap() {
        // Returns innerMap itself, not a copy. For a wrapped map this is the caller's original
        // map.
        return innerMap;
    }

    @Override
    public boolean equals(Object obj) {
        return IG5ReadableMap.equals(this, obj);
    }

    @Override
    public String toString() {
        return innerMap.toString();
    }

    @Override
    public Iterator<G5KeyAndValue<K, V>> iterator() {
        return new G5MapIterator();
    }

    @Override
    public Object getWrappedValue() {
        return innerMap;
    }

    // Collection view over the map's entries, used only to build a spliterator
    private final class SpliteratorCollection extends AbstractCollection<G5KeyAndValue<K, V>> {
        /**
         * The iterator is created once, when this view is built, so every call to iterator() hands
         * back that same instance.
         */
        Iterator<G5KeyAndValue<K, V>> iterator = G5ReadableMap.this.iterator();

        @Override
        public Iterator<G5KeyAndValue<K, V>> iterator() {
            return iterator;
        }

        @Override
        public int size() {
            return G5ReadableMap.this.size();
        }
    }

    private final class G5MapIterator implements Iterator<G5KeyAndValue<K, V>> {

        /**
         * Takes the element type of this map's iterable base. getOnlyElement throws if that type
         * argument does not hold exactly one type.
         */
        private final G5GenType kavType =
            (G5GenType) Iterables.getOnlyElement(type.getGenericBase(IterableG5Type.INSTANCE).typeArg(0));

        /**
         * Memoized so that the entry-set iterator is created on the first hasNext or next call and
         * then reused for every later call.
         */
        private final Supplier<Iterator<Map.Entry<K, V>>> innerIterator = Suppliers.memoize(() -> innerMap.entrySet()
            .iterator());

        @Override
        public boolean hasNext() {
            return innerIterator.get().hasNext();
        }

        @Override
        public G5KeyAndValue<K, V> next() {
            Map.Entry<K, V> next = innerIterator.get().next();
            // Each call creates a new G5KeyAndValue holding the entry's key and value.
            return new G5KeyAndValue<>(kavType, next.getKey(), next.getValue());
        }
    }
}
