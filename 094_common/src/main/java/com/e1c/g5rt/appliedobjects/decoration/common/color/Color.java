/*
 * Declares the shared contract of color values: a serialized string form plus mandatory equals,
 * hashCode and toString in every subclass.
 */
package com.e1c.g5rt.appliedobjects.decoration.common.color;

import com.e1c.g5rt.types.vals.IG5TypeHolder;

public abstract class Color implements IG5TypeHolder {

  public abstract String serializeToString();

  @Override
  public abstract boolean equals(Object o);

  @Override
  public abstract String toString();

  @Override
  public abstract int hashCode();

}
