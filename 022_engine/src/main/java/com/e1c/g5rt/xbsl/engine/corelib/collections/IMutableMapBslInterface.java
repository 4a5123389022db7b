/*
 * Declares clearing and removal for a map receiver: removing by key returns a TValue, while
 * removing by key and value returns a boolean.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

public interface IMutableMapBslInterface<
        TReceiver,
        TKey,
        TValue
        > {

    void clear(TReceiver receiver);

    TValue remove(TReceiver receiver, TKey key);

    boolean remove(TReceiver receiver, TKey key, TValue value);
}
