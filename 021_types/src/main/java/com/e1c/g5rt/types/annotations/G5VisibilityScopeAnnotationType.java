/*
 * Abstract base for annotation types that mark a visibility scope. Each subclass supplies its
 * VisibilityScope and its value object. This class fixes the shared rules: not repeatable, not
 * inherited, no base types, and SOURCE retention unless a subclass overrides it.
 */
package com.e1c.g5rt.types.annotations;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.utils.VisibilityScope;

import java.util.Collections;
import java.util.Set;

/**
 * Тип аннотации, описывающей область видимости
 */
public abstract class G5VisibilityScopeAnnotationType extends G5AnnotationType {

  /**
   * Значение уровня видимости аннотации
   *
   * @return значение видимости
   */
  public abstract VisibilityScope getAnnotationScopeValue();

  /**
   * Narrows the return type so callers get a visibility-scope annotation without a cast.
   */
  @Override
  public abstract G5VisibilityScopeAnnotation createValue(Object... args);

  @Override
  public final boolean isRepeatable() {
    return false;
  }

  @Override
  public final boolean isInherited() {
    return false;
  }

  @Override
  public G5RetentionPolicy retentionPolicy() {
    return G5RetentionPolicy.SOURCE;
  }

  @Override
  protected final Set<? extends G5AnnotationType> getBaseTypesInt() {
    return Collections.emptySet();
  }
}
