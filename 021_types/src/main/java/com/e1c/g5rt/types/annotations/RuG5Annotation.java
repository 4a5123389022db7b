/*
 * Value of the localization annotation, holding a single name string. That string is returned
 * whatever parameter name is asked for, and getName gives it directly.
 */
package com.e1c.g5rt.types.annotations;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.vals.G5Annotation;

/**
 * Значение аннотации локализации.
 */
public class RuG5Annotation extends G5Annotation {

  private final String name;

  /**
   * Not a singleton: RuG5Type.createValue builds a new value on each call.
   */
  public RuG5Annotation(String name) {
    this.name = name;
  }

  @Override
  public G5AnnotationType getG5Type() {
    return RuG5Type.INSTANCE;
  }

  @Override
  public Object getParamValue(String paramName) {
    // The name is returned for any paramName, because Name is the only declared parameter.
    return name;
  }

  public String getName() {
    return name;
  }
}
