/*
 * Supplies the two script constructors for G5Set through one stateless shared instance: an empty
 * set of the given generic type, or a set built from any iterable source. Both cast the type to
 * G5GenType, so any other IG5Type kind fails with ClassCastException.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.impl.G5Set;
import com.e1c.g5rt.xbsl.engine.corelib.collections.ISetBslInterface;

/**
 * Enhancement class for Set.
 *
 */
public final class SetBslImpl implements ISetBslInterface<G5Set, Object> {

  public static final SetBslImpl INSTANCE = new SetBslImpl();

  @Override
  public G5Set constructorDefault(IG5Type type) {
    return G5Set.init((G5GenType) type);
  }

  @Override
  public G5Set constructorCopy(IG5Type type, IG5Iterable source) {
    return G5Set.copy((G5GenType) type, source);
  }
}
