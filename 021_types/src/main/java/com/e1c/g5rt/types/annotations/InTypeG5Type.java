/*
 * Singleton annotation type for visibility limited to the enclosing type. It maps to
 * VisibilityScope.TYPE, is allowed on top-level targets and takes no arguments. Every valid
 * createValue call returns the same VALUE_INSTANCE. Its English and Russian names in the scopes
 * namespace are what getScopeByName matches to return TYPE.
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
 * Аннотация видимости в рамках типа
 */
@TSTypeMap(
        tsValueClass = "InTypeG5Annotation",
        tsTypeValue = "inTypeG5Type",
        tsValueClassPackage = "Types/Annotations/InTypeG5Annotation",
        tsTypeValuePackage = "Types/Annotations/InTypeG5Annotation")
public final class InTypeG5Type extends G5VisibilityScopeAnnotationType {

  public final static InTypeG5Type INSTANCE = new InTypeG5Type();
  /**
   * Order matters: INSTANCE has to be initialized first, or this value would hold null as its
   * type.
   */
  public final static G5VisibilityScopeAnnotation VALUE_INSTANCE =
          new G5VisibilityScopeAnnotationValue(INSTANCE);
  public final static QNames TYPE_NAME = QNames.create(
          StdBaseNs.STD_ANNOTATIONS_SCOPES,
          "InType",
          "ВТипе");

  private InTypeG5Type() {
  }

  @Override
  public VisibilityScope getAnnotationScopeValue() {
    return VisibilityScope.TYPE;
  }

  @Override
  public G5VisibilityScopeAnnotation createValue(Object... args) {
    // With any argument this throws IllegalArgumentException instead of returning the shared
    // value.
    Preconditions.checkArgument(args.length == 0);
    return VALUE_INSTANCE;
  }

  @Override
  public Set<G5AnnotationTarget> getTargets() {
    return G5AnnotationTarget.TOP_LEVEL;
  }

  @Override
  public String getUniqueId() {
    return "#TypeScope";
  }

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }
}
