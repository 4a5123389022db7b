/*
 * Declares the built-in compare exception type in the standard namespace, based on the general
 * exception type set. The annotation links it to its named value class and type value.
 */
package com.e1c.g5rt.types.exception;

import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.utils.common.Term;

@TSTypeMap(
  tsValueClass = "CompareG5Exception",
  tsTypeValue = "compareExceptionG5Type",
  tsValueClassPackage = "Bsl/Lang/Exception/BslBuiltinExceptions",
  tsTypeValuePackage = "Bsl/Lang/Exception/BslBuiltinExceptions")
public final class CompareExceptionG5Type extends BuiltinExceptionType {
  public static final CompareExceptionG5Type INSTANCE = new CompareExceptionG5Type();

  /**
   * Public, so copies beyond INSTANCE can be created.
   */
  public CompareExceptionG5Type() {
    super(Term.term("CompareException", "ИсключениеСравнения"));
  }
}
