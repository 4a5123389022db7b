/*
 * Singleton annotation type stating that a method overrides a parent method. It may target only
 * methods and is retained at source level. Its createValue requires zero arguments and returns the
 * shared OverrideG5Annotation. The English and Russian names sit in the standard annotations
 * namespace.
 */
package com.e1c.g5rt.types.annotations;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.google.common.base.Preconditions;

import java.util.Collections;
import java.util.Set;

/**
 * Аннотация указывает на то, что метод переопределяет родительский.
 */
@TSTypeMap(
        tsValueClass = "OverrideG5Annotation",
        tsTypeValue = "overrideG5Type",
        tsValueClassPackage = "Types/Annotations/OverrideG5Annotation",
        tsTypeValuePackage = "Types/Annotations/OverrideG5Annotation")
public final class OverrideG5Type extends G5AnnotationType {

  public final static OverrideG5Type INSTANCE = new OverrideG5Type();
  private final static QNames TYPE_NAME = QNames.create(
          StdBaseNs.STD_ANNOTATIONS,
          "Override",
          "Переопределение");

  private OverrideG5Type() {
  }

  @Override
  public G5Annotation createValue(Object... args) {
    // Rejects any argument with IllegalArgumentException, because the one shared value is
    // parameterless.
    Preconditions.checkArgument(args.length == 0);
    return OverrideG5Annotation.INSTANCE;
  }

  @Override
  public Set<G5AnnotationTarget> getTargets() {
    // Limited to METHOD alone through a one-element set.
    return Collections.singleton(G5AnnotationTarget.METHOD);
  }

  @Override
  public G5RetentionPolicy retentionPolicy() {
    return G5RetentionPolicy.SOURCE;
  }

  @Override
  public String getUniqueId() {
    return "#Override";
  }

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }
}
