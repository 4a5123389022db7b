/*
 * Adds clear and two forms of remove for G5Map, each delegated to the map inside doCheck. The
 * key-only remove returns whatever map.remove yields, while the key-and-value form returns a
 * boolean.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections.impl;

import com.e1c.g5rt.types.collections.impl.G5Map;
import com.e1c.g5rt.xbsl.engine.corelib.collections.IMutableMapBslInterface;

@SuppressWarnings({"rawtypes"})
public final class MutableMapBslImpl implements IMutableMapBslInterface<G5Map, Object, Object> {

    public static final MutableMapBslImpl INSTANCE = new MutableMapBslImpl();

    @Override
    public void clear(G5Map map) {
        ReadableCollectionBslImpl.doCheck(map::clear);
    }

    @Override
    public Object remove(G5Map map, Object key) {
        return ReadableCollectionBslImpl.doCheck(() -> map.remove(key));
    }

    @Override
    public boolean remove(G5Map map, Object key, Object value) {
        return (boolean) ReadableCollectionBslImpl.doCheck(() -> map.remove(key, value));
    }
}
