/*
 * Singleton annotation type for the global visibility scope. It maps to VisibilityScope.GLOBAL,
 * takes no arguments and returns one shared value from every createValue call. It may be placed on
 * top-level targets. It is named in the scopes namespace by an English and a Russian name, which
 * G5VisibilityScopeAnnotationsHelper matches when it looks up a scope by name.
 */
package com.e1c.g5rt.types.annotations;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.google.common.base.Preconditions;

import java.util.Set;

/**
 * Аннотация глобальной области видимости
 */
@TSTypeMap(
        tsValueClass = "GlobalG5Annotation",
        tsTypeValue = "globalG5Type",
        tsValueClassPackage = "Types/Annotations/GlobalG5Annotation",
        tsTypeValuePackage = "Types/Annotations/GlobalG5Annotation")
public final class GlobalG5Type extends G5VisibilityScopeAnnotationType {

  public final static GlobalG5Type INSTANCE = new GlobalG5Type();
  /**
   * Declared after INSTANCE because static initializers run in text order; placed earlier, it
   * would wrap a null type.
   */
  public final static G5VisibilityScopeAnnotation VALUE_INSTANCE =
          new G5VisibilityScopeAnnotationValue(INSTANCE);
  public final static QNames TYPE_NAME = QNames.create(
          StdBaseNs.STD_ANNOTATIONS_SCOPES,
          "Global",
          "Глобально");

  private GlobalG5Type() {
  }

  @Override
  public VisibilityScope getAnnotationScopeValue() {
    return VisibilityScope.GLOBAL;
  }

  @Override
  public G5VisibilityScopeAnnotation createValue(Object... args) {
    // Any argument makes this throw IllegalArgumentException, since the shared value has no
    // parameters.
    Preconditions.checkArgument(args.length == 0);
    return VALUE_INSTANCE;
  }

  @Override
  public Set<G5AnnotationTarget> getTargets() {
    return G5AnnotationTarget.TOP_LEVEL;
  }

  @Override
  public String getUniqueId() {
    return "#GlobalScope";
  }

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }
}
