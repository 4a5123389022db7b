/*
 * Declares the built-in illegal state exception type in the standard namespace, based on the
 * general exception type set. The annotation links it to its named value class and type value.
 */
package com.e1c.g5rt.types.exception;

import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.utils.common.Term;

@TSTypeMap(
  tsValueClass = "IllegalStateG5Exception",
  tsTypeValue = "illegalStateExceptionG5Type",
  tsValueClassPackage = "Bsl/Lang/Exception/BslBuiltinExceptions",
  tsTypeValuePackage = "Bsl/Lang/Exception/BslBuiltinExceptions")
public final class IllegalStateExceptionG5Type extends BuiltinExceptionType {
  public static final IllegalStateExceptionG5Type INSTANCE = new IllegalStateExceptionG5Type();

  /**
   * Private, so INSTANCE is the only object of this type.
   */
  private IllegalStateExceptionG5Type() {
    super(Term.term("IllegalStateException", "ИсключениеНедопустимоеСостояние"));
  }
}
