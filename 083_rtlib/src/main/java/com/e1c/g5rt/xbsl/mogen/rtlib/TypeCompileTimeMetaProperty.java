/*
 * A property descriptor attached to a type. It packs the writable and override booleans into one
 * immutable int of bit flags and reports no annotations. Name, types and number in demux are
 * handled by CompileTimeMetaPropertyBase.
 */
package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaProperty;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

/**
 * Свойство.
 */
public class TypeCompileTimeMetaProperty extends CompileTimeMetaPropertyBase implements ITypeCtMetaProperty {

  /**
   * WRITABLE and OVERRIDE are separate bits, so both can be set at once without clashing.
   */
  private static final int WRITABLE = 1;
  private static final int OVERRIDE = 2;

  private final int flags;

  TypeCompileTimeMetaProperty(
    G5TypeSpec owner,
    Term name,
    Collection<? extends IG5TypeRef> types,
    boolean isWriteable,
    boolean override,
    int propertyNumberInDemux) {

    super(owner, name, types, propertyNumberInDemux);

    // Built in a local variable because the field is final; with isWriteable and override both
    // true the result is 1 | 2 = 3.
    int flags = 0;
    if (isWriteable) {
      flags |= WRITABLE;
    }
    if (override) {
      flags |= OVERRIDE;
    }
    this.flags = flags;
  }

  /**
   * For example, flags equal to 3 gives true here and true in isOverride, while 2 gives false
   * here.
   */
  public boolean isWriteable() {
    return (flags & WRITABLE) != 0;
  }

  public boolean isOverride() {
    return (flags & OVERRIDE) != 0;
  }

  /**
   * Always an empty set, whatever the constructor received, because the constructor takes no
   * annotations.
   */
  @Override
  public Set<G5Annotation> getAnnotations() {
    return Collections.emptySet();
  }

  @Override
  public String toString() {
    // Prints the English form of the name term, not a qualified name.
    return getNameTerm().en();
  }

}
