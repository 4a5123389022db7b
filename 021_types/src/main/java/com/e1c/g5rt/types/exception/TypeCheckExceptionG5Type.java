/*
 * Declares the built-in type check exception type in the standard namespace, based on the general
 * exception type set. The annotation links it to its named value class and type value.
 */
package com.e1c.g5rt.types.exception;

import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.utils.common.Term;

@TSTypeMap(
  tsValueClass = "TypeCheckG5Exception",
  tsTypeValue = "typeCheckExceptionG5Type",
  tsValueClassPackage = "Bsl/Lang/Exception/BslBuiltinExceptions",
  tsTypeValuePackage = "Bsl/Lang/Exception/BslBuiltinExceptions")
public final class TypeCheckExceptionG5Type extends BuiltinExceptionType {
  public static final TypeCheckExceptionG5Type INSTANCE = new TypeCheckExceptionG5Type();

  /**
   * Public, so copies beyond INSTANCE can be created.
   */
  public TypeCheckExceptionG5Type() {
    super(Term.term("TypeCheckException", "ИсключениеПроверкиТипа"));
  }
}
