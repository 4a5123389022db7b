/*
 * A method descriptor attached to a type, with parameters and return types handled by
 * CompileTimeMetaMethodBase. On top of that it keeps the generic type condition map and records
 * the override flag as a bit in the inherited flags field.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5TypeVariable;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Метод.
 */
public class TypeCompileTimeMetaMethod extends CompileTimeMetaMethodBase implements ITypeCtMetaMethod {

  /**
   * Bit mask inside the inherited flags field; the OR in the constructor adds it without clearing
   * any bits the base constructor has already set.
   */
  private static final int OVERRIDE = 2;

  private final Map<G5TypeVariable, Collection<? extends IG5TypeRef>> condition;

  TypeCompileTimeMetaMethod(
    G5TypeSpec owner,
    Term name,
    boolean override,
    @Nullable Collection<? extends IG5TypeRef> returnTypes,
    Collection<? extends IG5TypeRef>[] paramTypes,
    Term[] paramNames,
    Object[] paramDefaults,
    Set<G5Annotation>[] paramAnnotations,
    Set<G5Annotation> annotations,
    Map<G5TypeVariable, Collection<? extends IG5TypeRef>> condition,
    Set<String> metaMarkers,
    int methodNumberInDemux) {

    // The super call must come first; flags is then changed with |=, so any bits set by the base
    // constructor are kept.
    super(owner, name, returnTypes, paramTypes, paramNames, paramDefaults, paramAnnotations, annotations,
    metaMarkers, methodNumberInDemux);

    this.condition = condition;

    if (override) {
      flags |= OVERRIDE;
    }
  }

  /**
   * Tests only the override bit, so flags equal to 3 or 2 gives true, and 1 or 0 gives false.
   */
  public boolean isOverride() {
    return (flags & OVERRIDE) != 0;
  }

  public Map<G5TypeVariable, Collection<? extends IG5TypeRef>> genTypeCondition() {
    return condition;
  }

}
