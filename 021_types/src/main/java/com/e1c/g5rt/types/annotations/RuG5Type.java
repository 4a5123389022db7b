/*
 * Singleton annotation type for localization, named only "Ru" in the internal-functionality
 * namespace. It may target everything in G5AnnotationTarget.ALL and is kept at source level. It
 * declares one string parameter, Name, which is reported as positional. Each createValue call
 * wraps its single argument in a new RuG5Annotation.
 */
package com.e1c.g5rt.types.annotations;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.google.common.base.Preconditions;

import java.util.List;
import java.util.Set;

/**
 * Аннотация, задающая локализацию.
 */
@TSTypeMap(
        tsValueClass = "RuG5Annotation",
        tsTypeValue = "ruG5Type",
        tsValueClassPackage = "Types/Annotations/RuG5Annotation",
        tsTypeValuePackage = "Types/Annotations/RuG5Annotation")
public final class RuG5Type extends G5AnnotationType {

  public final static RuG5Type INSTANCE = new RuG5Type();

  private final static QNames TYPE_NAME = QNames.create(
          StdBaseNs.STD_INTERNAL_FUNCTIONALITY,
          "Ru");

  /**
   * Name of the single parameter that params declares and that createValue reads as args[0].
   */
  private final static Term NAME_PARAM = Term.term("Name");

  private RuG5Type() {
  }

  @Override
  public G5Annotation createValue(Object... args) {
    // Exactly one argument is required; zero or two throw IllegalArgumentException. For example,
    // createValue("Total") yields a value whose getName() is "Total", while a non-String argument
    // fails the cast with ClassCastException.
    Preconditions.checkArgument(args.length == 1);
    return new RuG5Annotation((String) args[0]);
  }

  @Override
  public G5RetentionPolicy retentionPolicy() {
    return G5RetentionPolicy.SOURCE;
  }

  @Override
  public Set<G5AnnotationTarget> getTargets() {
    return G5AnnotationTarget.ALL;
  }

  @Override
  public String getUniqueId() {
    return "#Ru";
  }

  @Override
  public QNames getQNames() {
    return TYPE_NAME;
  }

  @Override
  public List<G5AnnotationParam> params() {
    // Builds a new unmodifiable one-element list on each call, typed to accept strings.
    return List.of(new G5AnnotationParam(NAME_PARAM, StringG5Type.typeSet()));
  }

  @Override
  public boolean isFirstParamPositional() {
    // Marks the first parameter as positional, which fits createValue reading the name from
    // args[0] with no key.
    return true;
  }
}
