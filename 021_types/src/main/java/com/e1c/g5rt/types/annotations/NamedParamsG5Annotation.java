/*
 * Singleton value of the named-parameters annotation, reporting NamedParametersG5Type.INSTANCE as
 * its type. It has no parameters, so every parameter lookup throws.
 */
package com.e1c.g5rt.types.annotations;

import com.e1c.g5rt.types.vals.G5Annotation;

import java.util.Collections;
import java.util.Set;

/**
 * Значение аннотации NamedParametersG5Type.
 */
public final class NamedParamsG5Annotation extends G5Annotation {

  public final static NamedParamsG5Annotation INSTANCE = new NamedParamsG5Annotation();
  /**
   * A ready-made one-element, unmodifiable set holding the singleton. It is declared after
   * INSTANCE, so it never captures null.
   */
  public final static Set<G5Annotation> NAMED_PARAMS_ANN = Collections.singleton(INSTANCE);

  private NamedParamsG5Annotation() {
  }

  @Override
  public NamedParametersG5Type getG5Type() {
    return NamedParametersG5Type.INSTANCE;
  }

  @Override
  public Object getParamValue(String name) {
    throw new UnsupportedOperationException();
  }
}
