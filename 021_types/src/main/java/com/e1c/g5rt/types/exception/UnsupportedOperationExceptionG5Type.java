/*
 * Declares the built-in unsupported operation exception type in the standard namespace, based on
 * the general exception type set. The annotation links it to its named value class and type value.
 */
package com.e1c.g5rt.types.exception;

import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.utils.common.Term;

@TSTypeMap(
  tsValueClass = "UnsupportedOperationG5Exception",
  tsTypeValue = "unsupportedOperationExceptionG5Type",
  tsValueClassPackage = "Bsl/Lang/Exception/BslBuiltinExceptions",
  tsTypeValuePackage = "Bsl/Lang/Exception/BslBuiltinExceptions")
public final class UnsupportedOperationExceptionG5Type extends BuiltinExceptionType {
  public static final UnsupportedOperationExceptionG5Type INSTANCE = new UnsupportedOperationExceptionG5Type();

  /**
   * Private, so the shared INSTANCE is the only object of this type.
   */
  private UnsupportedOperationExceptionG5Type() {
    super(Term.term("UnsupportedOperationException", "ИсключениеНеподдерживаемаяОперация"));
  }
}
