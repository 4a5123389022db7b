/*
 * Singleton annotation type for local visibility. It maps to VisibilityScope.LOCAL and allows
 * top-level targets. createValue takes no arguments and hands back the one shared VALUE_INSTANCE.
 * The English and Russian names in TYPE_NAME, in the scopes namespace, are matched by
 * getScopeByName to yield LOCAL.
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
 * Аннотация локальной области видимости
 */
@TSTypeMap(
        tsValueClass = "LocalG5Annotation",
        tsTypeValue = "localG5Type",
        tsValueClassPackage = "Types/Annotations/LocalG5Annotation",
        tsTypeValuePackage = "Types/Annotations/LocalG5Annotation")
public final class LocalG5Type extends G5VisibilityScopeAnnotationType {

  public final static LocalG5Type INSTANCE = new LocalG5Type();
  /**
   * Must come after INSTANCE, since static fields initialize top to bottom and an earlier position
   * would capture null.
   */
  public final static G5VisibilityScopeAnnotation VALUE_INSTANCE =
          new G5VisibilityScopeAnnotationValue(INSTANCE);
  public final static QNames TYPE_NAME = QNames.create(
          StdBaseNs.STD_ANNOTATIONS_SCOPES,
          "Local",
          "Локально");

  private LocalG5Type() {
  }

  @Override
  public VisibilityScope getAnnotationScopeValue() {
    return VisibilityScope.LOCAL;
  }

  @Override
  public G5VisibilityScopeAnnotation createValue(Object... args) {
    // Arguments are not allowed; any produce IllegalArgumentException.
    Preconditions.checkArgument(args.length == 0);
    return VALUE_INSTANCE;
  }

  @Override
  public Set<G5AnnotationTarget> getTargets() {
    return G5AnnotationTarget.TOP_LEVEL;
  }

  @Override
  public String getUniqueId() {
    return "#LocalScope";
  }

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }
}
