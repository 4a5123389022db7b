/*
 * Singleton value of the override annotation. It reports OverrideG5Type.INSTANCE as its type and
 * throws on every parameter lookup, since it has none.
 */
package com.e1c.g5rt.types.annotations;

import com.e1c.g5rt.types.vals.G5Annotation;

/**
 * Значение аннотации переопределения.
 */
public final class OverrideG5Annotation extends G5Annotation {

  public final static OverrideG5Annotation INSTANCE = new OverrideG5Annotation();

  private OverrideG5Annotation() {
  }

  @Override
  public OverrideG5Type getG5Type() {
    return OverrideG5Type.INSTANCE;
  }

  @Override
  public Object getParamValue(String paramName) {
    throw new UnsupportedOperationException();
  }
}
