/*
 * Adapts G5Map to the script-facing map interface through a stateless shared INSTANCE. The
 * constructors cast the type parameter to G5GenType and then build an empty map or copy an
 * existing one. Every mutating call runs inside ReadableCollectionBslImpl.doCheck, so a
 * ConcurrentModificationException reaches scripts as IllegalStateG5Exception. Index reads go
 * through ReadableMapBslImpl.doGet, and index writes reuse insert.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.impl.G5KeyAndValue;
import com.e1c.g5rt.types.collections.impl.G5Map;
import com.e1c.g5rt.types.vals.func.IG5Func;
import com.e1c.g5rt.types.vals.func.IG5Func2;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.collections.IMapBslInterface;

@SuppressWarnings({"rawtypes"})
public final class MapBslImpl implements IMapBslInterface<G5Map, Object, Object> {

    public static final MapBslImpl INSTANCE = new MapBslImpl();

    @Override
    public G5Map constructorDefault(IG5Type param) {
        // The type parameter must be a G5GenType; any other IG5Type fails the cast with
        // ClassCastException.
        return G5Map.init((G5GenType) param);
    }

    @Override
    public G5Map constructorCopy(IG5Type param, IG5ReadableMap collection) {
        // The source is read through asMap, so any readable map can seed the new one.
        return G5Map.copy((G5GenType) param, collection.asMap());
    }

    @Override
    public Object insert(G5Map instance, Object key, Object value) {
        return ReadableCollectionBslImpl.doCheck(() -> instance.insert(key, value));
    }

    @Override
    public Object insert(G5Map instance, G5KeyAndValue keyAndValue) {
        return ReadableCollectionBslImpl.doCheck(() -> instance.insert(keyAndValue));
    }

    @Override
    public void insertAll(G5Map instance, IG5ReadableMap collection) {
        ReadableCollectionBslImpl.doCheck(() -> instance.insertAll(collection));
    }

    @Override
    public Object insertIfAbsent(G5Map instance, Object key, Object value) {
        return ReadableCollectionBslImpl.doCheck(() -> instance.insertIfAbsent(key, value));
    }

    @Override
    public Object insertIfAbsent(G5Map instance, Object key, IG5Func<Object, Object> valueSupplyer,
                                 IBslProcess process) {
        // The supplier is handed on as a method reference to eval rather than being evaluated
        // here.
        return ReadableCollectionBslImpl.doCheck(() -> instance.insertIfAbsent(key, valueSupplyer::eval));
    }

    @Override
    public Object insert(G5Map instance, Object key, IG5Func valueSupplyer, IG5Func2 valueMapper, IBslProcess process) {
        // Maps onto G5Map.compute, with both the supplier and the mapper adapted as eval
        // references.
        return ReadableCollectionBslImpl.doCheck(() -> instance.compute(key, valueSupplyer::eval, valueMapper::eval));
    }

    @Override
    public Object insertIfAbsent(G5Map instance, G5KeyAndValue keyAndValue) {
        return ReadableCollectionBslImpl.doCheck(() -> instance.insertIfAbsent(keyAndValue));
    }

    @Override
    public Object indexGet(G5Map instance, Object key, IBslProcess process) {
        return ReadableMapBslImpl.doGet(instance, key, process);
    }

    @Override
    public void indexSet(G5Map instance, Object key, Object value) {
        // An index assignment such as m[k] = v is a plain insert whose return value is discarded.
        insert(instance, key, value);
    }

}
