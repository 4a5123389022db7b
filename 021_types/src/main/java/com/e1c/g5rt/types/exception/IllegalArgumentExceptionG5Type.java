/*
 * Declares the built-in illegal argument exception type in the standard namespace, based on the
 * general exception type set. The annotation links it to its named value class and type value.
 */
package com.e1c.g5rt.types.exception;

import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.utils.common.Term;

@TSTypeMap(
  tsValueClass = "IllegalArgumentG5Exception",
  tsTypeValue = "illegalArgumentExceptionG5Type",
  tsValueClassPackage = "Bsl/Lang/Exception/BslBuiltinExceptions",
  tsTypeValuePackage = "Bsl/Lang/Exception/BslBuiltinExceptions")
public final class IllegalArgumentExceptionG5Type extends BuiltinExceptionType {
  public static final IllegalArgumentExceptionG5Type INSTANCE = new IllegalArgumentExceptionG5Type();

  /**
   * Private, so INSTANCE is the only object of this type.
   */
  private IllegalArgumentExceptionG5Type() {
    super(Term.term("IllegalArgumentException", "ИсключениеНедопустимыйАргумент"));
  }
}
