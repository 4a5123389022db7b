/*
 * Declares the built-in arithmetic exception type in the standard namespace, based on the general
 * exception type set. The annotation links it to its named value class and type value, and
 * INSTANCE is a shared copy.
 */
package com.e1c.g5rt.types.exception;

import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.utils.common.Term;

@TSTypeMap(
  tsValueClass = "ArithmeticG5Exception",
  tsTypeValue = "arithmeticExceptionG5Type",
  tsValueClassPackage = "Bsl/Lang/Exception/BslBuiltinExceptions",
  tsTypeValuePackage = "Bsl/Lang/Exception/BslBuiltinExceptions")
public final class ArithmeticExceptionG5Type extends BuiltinExceptionType {
  public static final ArithmeticExceptionG5Type INSTANCE = new ArithmeticExceptionG5Type();

  public ArithmeticExceptionG5Type() {
    super(Term.term("ArithmeticException", "ИсключениеАрифметики"));
  }
}
