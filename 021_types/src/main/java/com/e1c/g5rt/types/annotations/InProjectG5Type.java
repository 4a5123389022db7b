/*
 * Singleton annotation type for visibility within a project. It maps to VisibilityScope.PROJECT
 * and allows top-level targets. createValue takes zero arguments and always yields the same
 * VALUE_INSTANCE. The English and Russian names in TYPE_NAME let
 * G5VisibilityScopeAnnotationsHelper.getScopeByName resolve a written annotation name to PROJECT.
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
 * Аннотация видимости в рамках проекта
 */
@TSTypeMap(
        tsValueClass = "InProjectG5Annotation",
        tsTypeValue = "inProjectG5Type",
        tsValueClassPackage = "Types/Annotations/InProjectG5Annotation",
        tsTypeValuePackage = "Types/Annotations/InProjectG5Annotation")
public final class InProjectG5Type extends G5VisibilityScopeAnnotationType {

  public final static InProjectG5Type INSTANCE = new InProjectG5Type();
  /**
   * Must follow INSTANCE, or static initialization would pass null into the value's constructor.
   */
  public final static G5VisibilityScopeAnnotation VALUE_INSTANCE =
          new G5VisibilityScopeAnnotationValue(INSTANCE);
  public final static QNames TYPE_NAME = QNames.create(
          StdBaseNs.STD_ANNOTATIONS_SCOPES,
          "InProject",
          "ВПроекте");

  private InProjectG5Type() {
  }

  @Override
  public VisibilityScope getAnnotationScopeValue() {
    return VisibilityScope.PROJECT;
  }

  @Override
  public G5VisibilityScopeAnnotation createValue(Object... args) {
    // One shared value serves every use, so arguments are rejected with IllegalArgumentException.
    Preconditions.checkArgument(args.length == 0);
    return VALUE_INSTANCE;
  }

  @Override
  public Set<G5AnnotationTarget> getTargets() {
    return G5AnnotationTarget.TOP_LEVEL;
  }

  @Override
  public String getUniqueId() {
    return "#ProjectScope";
  }

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }
}
