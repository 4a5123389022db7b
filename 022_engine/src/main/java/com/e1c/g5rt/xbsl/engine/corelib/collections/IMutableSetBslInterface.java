/*
 * Declares no methods; it only fixes the set and item type parameters.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

@SuppressWarnings("java:S100")
public interface IMutableSetBslInterface<
        TSet,
        TItem
        > {
}
