/*
 * Describes a method that takes no parameters, with fields fixed at construction and returned
 * unchanged by the getters. Every per-parameter accessor except getParameterAnnotations throws
 * IllegalArgumentException for any index, because the parameter count is zero. A null returnTypes
 * marks a method with no return value: hasReturnValue tests for it and getReturnTypes turns it
 * into an empty list. Visibility is always GLOBAL. NoParamsGcCtMetaMethod and
 * NoParamsGenericCompileTimeMetaMethod build on this through the package-private constructor.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Метод, для которого не заданы параметры.
 */
public class NoParamsCompileTimeMetaMethod implements ITypeCtMetaMethod, IMetaInDemux {

  private final G5TypeSpec owner;
  private final Term name;
  private final boolean override;
  /**
   * May be null, which means the method has no return value, so code should read it only through
   * hasReturnValue and getReturnTypes.
   */
  private final Collection<? extends IG5TypeRef> returnTypes;
  private final Set<G5Annotation> annotations;
  private final Map<G5TypeVariable, Collection<? extends IG5TypeRef>> condition;
  private final Set<String> metaMarkers;
  private final int methodNumberInDemux;

  NoParamsCompileTimeMetaMethod(
    G5TypeSpec owner,
    Term name,
    boolean override,
    Collection<? extends IG5TypeRef> returnTypes,
    Set<G5Annotation> annotations,
    Map<G5TypeVariable, Collection<? extends IG5TypeRef>> condition,
    Set<String> metaMarkers,
    int methodNumberInDemux) {

    // Collections and sets are stored exactly as passed, without copying, so a caller that later
    // changes them changes this descriptor too.
    this.owner = owner;
    this.name = name;
    this.override = override;
    this.returnTypes = returnTypes;
    this.annotations = annotations;
    this.condition = condition;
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

  public boolean hasReturnValue() {
    return returnTypes != null;
  }

  /**
   * Maps a null returnTypes to an empty list, so callers never receive null here even though
   * hasReturnValue then returns false.
   */
  public Collection<? extends IG5TypeRef> getReturnTypes() {
    return returnTypes == null ? Collections.emptyList() : returnTypes;
  }

  public int getParametersCount() {
    return 0;
  }

  /**
   * Any index is out of range because getParametersCount is 0, so this and the other per-parameter
   * getters throw instead of returning a value.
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
   * Unlike the other per-parameter getters, this one does not throw and returns an empty set for
   * any index.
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

  public Map<G5TypeVariable, Collection<? extends IG5TypeRef>> genTypeCondition() {
    return condition;
  }

  @Override
  public String toString() {
    // Uses the English form of the name term, not a qualified name; the namespace subclass
    // overrides this.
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
