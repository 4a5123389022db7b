/*
 * A descriptor for a method with no parameters and no return value that belongs to a namespace
 * rather than to a type. It passes a null owner and an empty marker set to the base class. It
 * derives its qualified name from the namespace and the name term.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;

import java.util.Collections;
import java.util.Set;

/**
 * Метаметод без параметров и возвращаемого значения, принадлежащий пространству имён, а не типу.
 */
public final class NoParamsVoidGcCtMetaMethod extends NoParamsVoidCompileTimeMetaMethod implements IGcCtMetaMethod {

  private final NamespaceTerm namespace;

  NoParamsVoidGcCtMetaMethod(
    NamespaceTerm namespace,
    Term name,
    boolean override,
    Set<G5Annotation> annotations,
    int methodNumberInDemux) {

    // owner() returns null for this class, and getMetaMarkers returns an empty set.
    super(null, name, override, annotations, Collections.emptySet(), methodNumberInDemux);

    this.namespace = namespace;
  }

  /**
   * Builds a new QNames from the stored namespace and the inherited name term on every call.
   */
  public QNames getQNames() {
    return QNames.create(namespace, getNameTerm());
  }

  @Override
  public String toString() {
    // Uses the full qualified name, so two methods with the same short name in different
    // namespaces print differently.
    return getQNames().getFullNameInDefault();
  }
}
