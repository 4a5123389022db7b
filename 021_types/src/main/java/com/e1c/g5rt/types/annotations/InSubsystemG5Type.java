/*
 * Singleton annotation type for visibility within a subsystem. It maps to
 * VisibilityScope.SUBSYSTEM and may mark top-level targets. Calls to createValue with no arguments
 * all return the one VALUE_INSTANCE. TYPE_NAME holds the English and Russian names in the scopes
 * namespace, which getScopeByName checks to turn an annotation name into SUBSYSTEM.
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
 * Аннотация видимости в рамках подсистемы
 */
@TSTypeMap(
        tsValueClass = "InSubsystemG5Annotation",
        tsTypeValue = "inSubsystemG5Type",
        tsValueClassPackage = "Types/Annotations/InSubsystemG5Annotation",
        tsTypeValuePackage = "Types/Annotations/InSubsystemG5Annotation")
public final class InSubsystemG5Type extends G5VisibilityScopeAnnotationType {

  public final static InSubsystemG5Type INSTANCE = new InSubsystemG5Type();
  /**
   * Kept below INSTANCE, because field initializers run in order and INSTANCE would still be null
   * above it.
   */
  public final static G5VisibilityScopeAnnotation VALUE_INSTANCE =
          new G5VisibilityScopeAnnotationValue(INSTANCE);
  public final static QNames TYPE_NAME = QNames.create(
          StdBaseNs.STD_ANNOTATIONS_SCOPES,
          "InSubsystem",
          "ВПодсистеме");

  private InSubsystemG5Type() {
  }

  @Override
  public VisibilityScope getAnnotationScopeValue() {
    return VisibilityScope.SUBSYSTEM;
  }

  @Override
  public G5VisibilityScopeAnnotation createValue(Object... args) {
    // A nonzero argument count throws IllegalArgumentException; this annotation takes no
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
    return "#SubsystemScope";
  }

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }
}
