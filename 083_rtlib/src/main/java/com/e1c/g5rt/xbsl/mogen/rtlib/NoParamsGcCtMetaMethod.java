/*
 * A no-parameter method descriptor that belongs to a namespace rather than to a type. It passes a
 * null owner and an empty condition map and marker set to the base class. Its qualified name is
 * built from the namespace and the name term, and toString uses that name.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.IGcCtMetaMethod;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * Метаметод без параметров, принадлежащий пространству имён, а не типу.
 */
public final class NoParamsGcCtMetaMethod extends NoParamsCompileTimeMetaMethod implements IGcCtMetaMethod {

  private final NamespaceTerm namespace;

  NoParamsGcCtMetaMethod(
    NamespaceTerm namespace,
    Term name,
    boolean override,
    Collection<? extends IG5TypeRef> returnTypes,
    Set<G5Annotation> annotations,
    int methodNumberInDemux) {

    // owner() therefore returns null for this class, and genTypeCondition and getMetaMarkers
    // return empty collections.
    super(null, name, override, returnTypes, annotations,
      Collections.emptyMap(), Collections.emptySet(), methodNumberInDemux);

    this.namespace = namespace;
  }

  /**
   * A new QNames is created on each call from the stored namespace and the inherited name term.
   */
  public QNames getQNames() {
    return QNames.create(namespace, getNameTerm());
  }

  @Override
  public String toString() {
    return getQNames().getFullNameInDefault();
  }
}
