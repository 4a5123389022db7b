/*
 * Singleton value of the implementation annotation. It reports ImplementationG5Type.INSTANCE as
 * its type and has no parameters, so reading any parameter throws UnsupportedOperationException.
 */
package com.e1c.g5rt.types.annotations;

import com.e1c.g5rt.types.vals.G5Annotation;

/**
 * Значение аннотации ImplementationG5Type.
 */
public final class ImplementationG5Annotation extends G5Annotation {

  public final static ImplementationG5Annotation INSTANCE = new ImplementationG5Annotation();

  /**
   * The private constructor keeps INSTANCE as the sole value of this class.
   */
  private ImplementationG5Annotation() {
  }

  @Override
  public ImplementationG5Type getG5Type() {
    return ImplementationG5Type.INSTANCE;
  }

  @Override
  public Object getParamValue(String paramName) {
    throw new UnsupportedOperationException();
  }
}
