/*
 * Declares construction and insertion for a runtime map whose receiver type is separate from its
 * key and value types. Both constructors take an IG5Type, and constructorCopy also accepts any
 * IG5ReadableMap with matching key and value types. Insertion comes in overloads taking a key and
 * value, a G5KeyAndValue pair, a whole source map, or callbacks, and the callback forms add an
 * IBslProcess.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.impl.G5KeyAndValue;
import com.e1c.g5rt.types.vals.func.IG5Func;
import com.e1c.g5rt.types.vals.func.IG5Func2;
import com.e1c.g5rt.xbsl.api.IBslProcess;

@SuppressWarnings({"java:S107", "java:S100"})
public interface IMapBslInterface<
        TReceiver,
        TKey,
        TValue
        > {

    TReceiver constructorDefault(IG5Type g5Type);

    TReceiver constructorCopy(IG5Type g5Type, IG5ReadableMap<TKey, TValue> sourceMap);

    TValue insert(TReceiver receiver, TKey key, TValue value);

    TValue insert(TReceiver receiver, G5KeyAndValue<TKey, TValue> keyAndValue);

    void insertAll(TReceiver receiver, IG5ReadableMap<TKey, TValue> sourceMap);

    TValue insertIfAbsent(TReceiver receiver, TKey key, TValue newValue);

    TValue insertIfAbsent(TReceiver receiver, G5KeyAndValue<TKey, TValue> keyAndValue);

    TValue insertIfAbsent(
            TReceiver receiver,
            TKey key,
            IG5Func<TKey, TValue> valueSupplier,
            IBslProcess process
    );

    // This insert overload takes two callbacks: absentValueSupplier maps a key to a value, and
    // existingValueModifier maps a key and a TValue to a TValue.
    TValue insert(
            TReceiver receiver,
            TKey key,
            IG5Func<TKey, TValue> absentValueSupplier,
            IG5Func2<TKey, TValue, TValue> existingValueModifier,
            IBslProcess process
    );

    // indexGet takes an IBslProcess while indexSet does not.
    TValue indexGet(TReceiver receiver, TKey key, IBslProcess process);

    void indexSet(TReceiver receiver, TKey key, TValue newValue);
}
