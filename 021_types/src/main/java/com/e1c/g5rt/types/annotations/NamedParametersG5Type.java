/*
 * Singleton annotation type marking something as taking named parameters. It may target the set in
 * G5AnnotationTarget.EXECUTABLE_TARGETS. createValue accepts no arguments and returns the shared
 * NamedParamsG5Annotation. The name lives in the standard annotations namespace, in English and
 * Russian. Unlike the sibling method annotations, it does not override retentionPolicy, so it
 * keeps whatever G5AnnotationType defines.
 */
package com.e1c.g5rt.types.annotations;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.google.common.base.Preconditions;

import java.util.Set;

/**
 * Аннотация именованных параметров
 */
@TSTypeMap(
        tsValueClass = "NamedParametersG5Annotation",
        tsTypeValue = "namedParametersG5Type",
        tsValueClassPackage = "Types/Annotations/NamedParametersG5Annotation",
        tsTypeValuePackage = "Types/Annotations/NamedParametersG5Annotation")
public final class NamedParametersG5Type extends G5AnnotationType {

  public final static NamedParametersG5Type INSTANCE = new NamedParametersG5Type();

  /**
   * Private, so the names are reachable only through getQNames.
   */
  private final static QNames TYPE_NAME = QNames.create(
          StdBaseNs.STD_ANNOTATIONS,
          "NamedParameters",
          "ИменованныеПараметры");

  private NamedParametersG5Type() {
  }

  @Override
  public G5Annotation createValue(Object... args) {
    // Any argument throws IllegalArgumentException, because the value is one parameterless
    // singleton.
    Preconditions.checkArgument(args.length == 0);
    return NamedParamsG5Annotation.INSTANCE;
  }

  @Override
  public Set<G5AnnotationTarget> getTargets() {
    return G5AnnotationTarget.EXECUTABLE_TARGETS;
  }

  @Override
  public String getUniqueId() {
    return "#NamedParameters";
  }

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }
}
