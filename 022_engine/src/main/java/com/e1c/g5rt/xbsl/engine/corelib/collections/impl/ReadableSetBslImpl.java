/*
 * Adapts the runtime's read-only set type to the script-level set interface through one stateless
 * shared instance that takes each set as an explicit receiver. The four set operations delegate to
 * the receiver's own methods through ReadableCollectionBslImpl.doCheck. Both text forms enclose
 * the elements in braces: toString uses the shared collection helper and debugString uses the
 * debug builder.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet;
import com.e1c.g5rt.types.collections.impl.G5ReadableSet;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.engine.corelib.collections.IReadableSetBslInterface;

public class ReadableSetBslImpl
  implements IReadableSetBslInterface<IG5ReadableSet, Object> {

  public static final ReadableSetBslImpl INSTANCE = new ReadableSetBslImpl();

  @Override
  public IG5ReadableSet constructorCopy(IG5Type type, IG5Iterable source) {
    // The type must be a G5GenType, otherwise the cast throws ClassCastException; the source may
    // be any iterable, not only a set.
    return G5ReadableSet.copy((G5GenType) type, source);
  }

  @Override
  public IG5ReadableSet union(IG5ReadableSet receiver, IG5ReadableSet otherSet) {
    // The result comes from the receiver's own union; otherSet is passed unchanged, and the other
    // three operations below follow the same pattern.
    return ReadableCollectionBslImpl.doCheck(() -> receiver.union(otherSet));
  }

  @Override
  public IG5ReadableSet intersection(IG5ReadableSet receiver, IG5ReadableSet otherSet) {
    return ReadableCollectionBslImpl.doCheck(() -> receiver.intersection(otherSet));
  }

  @Override
  public IG5ReadableSet difference(IG5ReadableSet receiver, IG5ReadableSet otherSet) {
    return ReadableCollectionBslImpl.doCheck(() -> receiver.difference(otherSet));
  }

  @Override
  public IG5ReadableSet symmetricDifference(IG5ReadableSet receiver, IG5ReadableSet otherSet) {
    return ReadableCollectionBslImpl.doCheck(() -> receiver.symmetricDifference(otherSet));
  }

  @Override
  public String toString(IG5ReadableSet receiver, IBslProcess bslProcess) {
    return ReadableCollectionBslImpl.collectionToString(receiver, bslProcess, "{", "}");
  }

  @Override
  public void debugString(IG5ReadableSet receiver, IDebugStringBuilder builder) {
    // Uses the same braces as toString, so the debug form and the script form of a set look alike.
    builder.appendItems(receiver, "{", "}");
  }
}
