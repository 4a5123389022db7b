/*
 * Declares the built-in reflection exception type in the reflection namespace, based on the
 * general exception type set. The class is not final, so subclasses may extend it.
 */
package com.e1c.g5rt.types.exception;

import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

@TSTypeMap(
  tsValueClass = "ReflectionG5Exception",
  tsTypeValue = "reflectionExceptionG5Type",
  tsValueClassPackage = "Bsl/Lang/Exception/BslBuiltinExceptions",
  tsTypeValuePackage = "Bsl/Lang/Exception/BslBuiltinExceptions")
public class ReflectionExceptionG5Type extends BuiltinExceptionType {
  public static final ReflectionExceptionG5Type INSTANCE = new ReflectionExceptionG5Type();

  protected ReflectionExceptionG5Type() {
    // Uses the QNames constructor so the name lands in the reflection namespace instead of the
    // standard one.
    super(QNames.create(StdBaseNs.STD_REFLECTION, "ReflectionException", "ИсключениеОтражения"));
  }
}
