/*
 * Declares the built-in illegal regular expression exception type. Unlike most built-in exception
 * types it lives in the regular-expressions namespace rather than the standard one, yet still
 * takes the general exception type set as its bases.
 */
package com.e1c.g5rt.types.exception;

import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

@TSTypeMap(
  tsValueClass = "IllegalRegularExpressionG5Exception",
  tsTypeValue = "illegalRegularExpressionExceptionG5Type",
  tsValueClassPackage = "Bsl/Lang/Exception/BslBuiltinExceptions",
  tsTypeValuePackage = "Bsl/Lang/Exception/BslBuiltinExceptions")
public final class IllegalRegularExpressionExceptionG5Type extends BuiltinExceptionType {
  public static final IllegalRegularExpressionExceptionG5Type INSTANCE = new IllegalRegularExpressionExceptionG5Type();

  protected IllegalRegularExpressionExceptionG5Type() {
    // Goes through the QNames constructor, passing the English and Cyrillic names directly,
    // because the Term constructor would fix the standard namespace.
    super(QNames.create(StdBaseNs.STD_REGULAR_EXPRESSIONS,
      "IllegalRegularExpressionException", "ИсключениеНекорректноеРегулярноеВыражение"));
  }
}
