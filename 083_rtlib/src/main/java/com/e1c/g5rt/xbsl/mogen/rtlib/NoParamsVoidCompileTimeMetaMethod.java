/*
 * Describes a method with neither parameters nor a return value, with its fields fixed at
 * construction. Unlike NoParamsCompileTimeMetaMethod it keeps no return-type or condition field,
 * and the return-related answers are constants. Per-parameter getters throw
 * IllegalArgumentException for any index, except getParameterAnnotations, which returns an empty
 * set. NoParamsVoidGcCtMetaMethod extends it for namespace-level methods.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Реализация для ситуации, когда в методе нет ни параметров, ни возвращаемого значения.
 *
 * @see NoParamsCompileTimeMetaMethod
 */
public class NoParamsVoidCompileTimeMetaMethod implements ITypeCtMetaMethod, IMetaInDemux {

  private final G5TypeSpec owner;
  private final Term name;
  private final boolean override;
  private final Set<G5Annotation> annotations;
  private final Set<String> metaMarkers;
  private final int methodNumberInDemux;

  NoParamsVoidCompileTimeMetaMethod(
    G5TypeSpec owner,
    Term name,
    boolean override,
    Set<G5Annotation> annotations,
    Set<String> metaMarkers,
    int methodNumberInDemux) {

    // Annotations and markers are stored as passed, without copying.
    this.owner = owner;
    this.name = name;
    this.override = override;
    this.annotations = annotations;
    this.metaMarkers = metaMarkers;
    this.methodNumberInDemux = methodNumberInDemux;
  }

  public Set<String> getMetaMarkers() {
    return metaMarkers;
  }

  public Term getNameTerm() {
    return name;
  }

  public VisibilityScope getVisibilityScope() {
    return VisibilityScope.GLOBAL;
  }

  /**
   * Always false, so callers that check it before reading return types never see a return type
   * from this class.
   */
  public boolean hasReturnValue() {
    return false;
  }

  /**
   * Always an empty list and never null, which matches hasReturnValue returning false.
   */
  public Collection<IG5Type> getReturnTypes() {
    return Collections.emptyList();
  }

  public int getParametersCount() {
    return 0;
  }

  /**
   * Throws for every index, because getParametersCount is 0 and no index is valid.
   */
  public boolean parameterHasDefaultValue(int i) {
    throw new IllegalArgumentException();
  }

  public Object getParameterDefaultValue(int i) {
    throw new IllegalArgumentException();
  }

  @Override
  public List<IG5Type> getParameterTypes(int i) {
    throw new IllegalArgumentException();
  }

  /**
   * Returns an empty set for any index instead of throwing, unlike the neighbouring per-parameter
   * getters.
   */
  public Set<G5Annotation> getParameterAnnotations(int i) {
    return Collections.emptySet();
  }

  public Term getParameterNameTerm(int i) {
    throw new IllegalArgumentException();
  }

  public boolean isOverride() {
    return override;
  }

  public Set<G5Annotation> getAnnotations() {
    return annotations;
  }

  @Override
  public String toString() {
    // Gives the English form of the name term; the namespace subclass replaces this with the
    // qualified name.
    return name.en();
  }

  public G5TypeSpec owner() {
    return owner;
  }

  @Override
  public int getNumberInDemux() {
    return methodNumberInDemux;
  }

}
