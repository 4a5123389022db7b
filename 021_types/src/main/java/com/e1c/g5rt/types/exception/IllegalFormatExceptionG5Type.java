/*
 * Declares the built-in illegal format exception type in the standard namespace, based on the
 * general exception type set. The annotation links it to its named value class and type value.
 */
package com.e1c.g5rt.types.exception;

import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.utils.common.Term;

@TSTypeMap(
  tsValueClass = "IllegalFormatG5Exception",
  tsTypeValue = "illegalFormatExceptionG5Type",
  tsValueClassPackage = "Bsl/Lang/Exception/BslBuiltinExceptions",
  tsTypeValuePackage = "Bsl/Lang/Exception/BslBuiltinExceptions")
public final class IllegalFormatExceptionG5Type extends BuiltinExceptionType {
  public static final IllegalFormatExceptionG5Type INSTANCE = new IllegalFormatExceptionG5Type();

  /**
   * In a final class protected acts as package access, so only this package can make more copies.
   */
  protected IllegalFormatExceptionG5Type() {
    super(Term.term("IllegalFormatException", "ИсключениеНедопустимыйФормат"));
  }
}
