/*
 * Declares read-only access to a map receiver: copy construction, lookups, membership tests, views
 * and string output. get and indexGet return TValue and take an IBslProcess, while getOrUndefined
 * returns Object. getOrDefault has one TValue-typed overload and two Object-typed ones that add a
 * G5TypeSet and either a default value or a supplier. keys, values and iterator expose the
 * contents as an IG5ReadableSet, an IG5ReadableCollection and a stream of G5KeyAndValue pairs.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet;
import com.e1c.g5rt.types.collections.impl.G5KeyAndValue;
import com.e1c.g5rt.types.vals.func.IG5Supplier;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;

import java.util.Iterator;
import java.util.List;

@SuppressWarnings("java:S107")
public interface IReadableMapBslInterface<
        TMap,
        TKey,
        TValue
        > {

    TMap constructorCopy(IG5Type g5Type, IG5ReadableMap<TKey, TValue> sourceMap);

    int size(TMap receiver);

    TValue get(TMap receiver, TKey key, IBslProcess process);

    Object getOrUndefined(TMap receiver, TKey key);

    Object getOrDefault(TMap receiver, G5TypeSet resultEvaluator, TKey key, Object defaultValue);

    Object getOrDefault(
            TMap receiver,
            G5TypeSet resultEvaluator,
            TKey key,
            IG5Supplier<Object> defaultValueSupplier,
            IBslProcess process
    );

    TValue getOrDefault(TMap receiver, TKey key, TValue defaultValue);

    /**
     * contains takes both a key and a value, while containsKey and containsValue below take one
     * each.
     */
    boolean contains(TMap receiver, TKey key, TValue value);

    boolean containsKey(TMap receiver, TKey key);

    boolean containsValue(TMap receiver, TValue value);

    IG5ReadableSet<TKey> keys(TMap receiver);

    IG5ReadableCollection<TValue> values(TMap receiver);

    TValue indexGet(TMap receiver, TKey key, IBslProcess process);

    Iterator<G5KeyAndValue<TKey, TValue>> iterator(TMap receiver);

    /**
     * toString takes an IBslProcess, whereas debugString writes into an IDebugStringBuilder and
     * returns nothing.
     */
    String toString(TMap receiver, IBslProcess process);

    List<TMap> getTestObjects();

    void debugString(TMap receiver, IDebugStringBuilder dsb);
}
