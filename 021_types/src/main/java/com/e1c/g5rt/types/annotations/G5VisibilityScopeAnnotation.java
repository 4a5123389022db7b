package com.e1c.g5rt.types.annotations;

import com.e1c.g5rt.types.vals.G5Annotation;

/**
 * Значение аннотации области видимости (Локально, ВТипе, ВПодсистеме, ВПроекте, Глобально).
 */
public abstract class G5VisibilityScopeAnnotation extends G5Annotation {

  /**
   * The scope type, which gives the scope through
   * {@link G5VisibilityScopeAnnotationType#getAnnotationScopeValue()}.
   */
  @Override
  public abstract G5VisibilityScopeAnnotationType getG5Type();
}
