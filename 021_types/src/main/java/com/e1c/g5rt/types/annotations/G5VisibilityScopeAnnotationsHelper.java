package com.e1c.g5rt.types.annotations;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.utils.IName;
import com.e1c.g5rt.types.utils.VisibilityScope;

import java.util.Set;

import java8.util.Sets;
import java8.util.stream.StreamSupport;

/** Вспомогательный класс для приведения аннотации области видимости к соответствующему типу */
public final class G5VisibilityScopeAnnotationsHelper {

  /** Список обрабатываемых аннотаций областей видимости скоупов */
  public static final Set<G5VisibilityScopeAnnotationType> SCOPE_TYPES = Sets.of(
          LocalG5Type.INSTANCE,
          InTypeG5Type.INSTANCE,
          InSubsystemG5Type.INSTANCE,
          InProjectG5Type.INSTANCE,
          GlobalG5Type.INSTANCE);

  /**
   * Holds only static members and is never instantiated.
   */
  private G5VisibilityScopeAnnotationsHelper() {
  }

  /**
   * Получения скоупа видимости из аннотации с заданным именем.
   *
   * @param name имя аннотации, из которой нужно получить скоуп
   * @return {@link VisibilityScope} с соответствующим именем или null, если соответствующей аннотации не найдено.
   */
  public static @Nullable VisibilityScope getScopeByName(IName name) {
    // Returns null when no scope type has this name. The set's iteration order is unspecified, so
    // if two types ever share a name, which one wins is arbitrary.
    G5VisibilityScopeAnnotationType type = StreamSupport.stream(SCOPE_TYPES)
            .filter(type1 -> type1.getQNames().hasName(name))
            .findFirst()
            .orElse(null);
    // The type's own scope value, e.g. a name matching "Global" gives VisibilityScope.GLOBAL.
    return type != null ? type.getAnnotationScopeValue() : null;
  }
}
