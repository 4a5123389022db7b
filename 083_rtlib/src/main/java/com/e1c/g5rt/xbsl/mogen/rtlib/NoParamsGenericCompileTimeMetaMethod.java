/*
 * Adds generic type parameters to the no-parameter method descriptor. Two parallel arrays hold
 * their names and their bounds, and index i in one matches index i in the other. Everything else
 * is inherited unchanged.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Реализация для дженерик методов, для которых не заданы параметры.
 *
 * @see NoParamsCompileTimeMetaMethod
 */
public final class NoParamsGenericCompileTimeMetaMethod extends NoParamsCompileTimeMetaMethod {

  /**
   * Shares its indexing with genParamBounds, so both arrays must have the same length and the same
   * order.
   */
  private final Term[] genParamNames;
  private final IGenericSpec.GenBounds[] genParamBounds;

  NoParamsGenericCompileTimeMetaMethod(
    G5TypeSpec owner,
    Term name,
    boolean override,
    Collection<? extends IG5TypeRef> returnTypes,
    Term[] genParamNames,
    IGenericSpec.GenBounds[] genParamBounds,
    Set<G5Annotation> annotations,
    Map<G5TypeVariable, Collection<? extends IG5TypeRef>> condition,
    Set<String> metaMarkers,
    int methodNumberInDemux) {

    super(owner, name, override, returnTypes, annotations, condition, metaMarkers, methodNumberInDemux);

    // Both arrays are stored as passed, without copying, so a change to the caller's array shows
    // through here.
    this.genParamBounds = genParamBounds;
    this.genParamNames = genParamNames;
  }

  /**
   * The count comes from the names array only; a shorter bounds array would make genParamBounds
   * fail for the last indexes.
   */
  public int genParamsCount() {
    return genParamNames.length;
  }

  /**
   * An index outside 0..genParamsCount()-1 throws ArrayIndexOutOfBoundsException from the array
   * access, since there is no range check.
   */
  public Term genParamName(int i) {
    return genParamNames[i];
  }

  public IGenericSpec.GenBounds genParamBounds(int i) {
    return genParamBounds[i];
  }

}
