/*
 * Supplies only a shared INSTANCE that binds G5Set to the mutable set interface, with no
 * operations of its own.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections.impl;

import com.e1c.g5rt.types.collections.impl.G5Set;
import com.e1c.g5rt.xbsl.engine.corelib.collections.IMutableSetBslInterface;

@SuppressWarnings("rawtypes")
public final class MutableSetBslImpl implements IMutableSetBslInterface<G5Set, Object> {

    public static final MutableSetBslImpl INSTANCE = new MutableSetBslImpl();

}
