/*
 * Annotation value that only wraps its visibility-scope type and carries no parameters. Its text
 * form is taken from the type.
 */
package com.e1c.g5rt.types.annotations;

/**
 * Значение аннотации, описывающей область видимости.
 */
public final class G5VisibilityScopeAnnotationValue extends G5VisibilityScopeAnnotation {

  private final G5VisibilityScopeAnnotationType type;

  /**
   * Package-private, so values are built inside this package, as each scope type does for its
   * VALUE_INSTANCE.
   */
  G5VisibilityScopeAnnotationValue(G5VisibilityScopeAnnotationType type) {
    this.type = type;
  }

  @Override
  public G5VisibilityScopeAnnotationType getG5Type() {
    return type;
  }

  @Override
  public Object getParamValue(String paramName) {
    // No scope annotation has parameters, so any lookup fails.
    throw new UnsupportedOperationException();
  }

  @Override
  public String toString() {
    return type.toString();
  }
}
