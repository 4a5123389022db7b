/*
 * Singleton annotation type marking a method as an implementation. It may target only methods and
 * is kept at source level. It accepts no arguments and hands out the shared
 * ImplementationG5Annotation value. Its qualified name sits in the standard annotations namespace,
 * with English and Russian spellings.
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
 * Аннотация реализации метода.
 */
@TSTypeMap(
        tsValueClass = "ImplementationG5Annotation",
        tsTypeValue = "implementationG5Type",
        tsValueClassPackage = "Types/Annotations/ImplementationG5Annotation",
        tsTypeValuePackage = "Types/Annotations/ImplementationG5Annotation")
public final class ImplementationG5Type extends G5AnnotationType {

  public final static ImplementationG5Type INSTANCE = new ImplementationG5Type();
  /**
   * Unlike the scope types, this name is private, so other code reaches it only through getQNames.
   */
  private final static QNames TYPE_NAME = QNames.create(
          StdBaseNs.STD_ANNOTATIONS,
          "Implementation",
          "Реализация");

  private ImplementationG5Type() {
  }

  @Override
  public G5Annotation createValue(Object... args) {
    // Passing any argument throws IllegalArgumentException, because the returned value is shared
    // and parameterless.
    Preconditions.checkArgument(args.length == 0);
    return ImplementationG5Annotation.INSTANCE;
  }

  @Override
  public Set<G5AnnotationTarget> getTargets() {
    // A one-element set: METHOD is the only allowed target.
    return Collections.singleton(G5AnnotationTarget.METHOD);
  }

  @Override
  public G5RetentionPolicy retentionPolicy() {
    return G5RetentionPolicy.SOURCE;
  }

  @Override
  public String getUniqueId() {
    return "#Implementation";
  }

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }
}
