/*
 * Declares the built-in dynamic execution exception type in the standard namespace, based on the
 * general exception type set. The annotation links it to its named value class and type value.
 */
package com.e1c.g5rt.types.exception;

import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.utils.common.Term;

@TSTypeMap(
  tsValueClass = "DynamicExecutionG5Exception",
  tsTypeValue = "dynamicExecutionExceptionG5Type",
  tsValueClassPackage = "Bsl/Lang/Exception/BslBuiltinExceptions",
  tsTypeValuePackage = "Bsl/Lang/Exception/BslBuiltinExceptions")
public final class DynamicExecutionExceptionG5Type extends BuiltinExceptionType {
  public static final DynamicExecutionExceptionG5Type INSTANCE = new DynamicExecutionExceptionG5Type();

  /**
   * Public, so copies beyond the shared INSTANCE can be created.
   */
  public DynamicExecutionExceptionG5Type() {
    super(Term.term("DynamicExecutionException", "ИсключениеДинамическогоВыполнения"));
  }
}
