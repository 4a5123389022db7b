/*
 * Declares the built-in index out of bounds exception type in the standard namespace, based on the
 * general exception type set. The annotation links it to its named value class and type value.
 */
package com.e1c.g5rt.types.exception;

import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.utils.common.Term;

@TSTypeMap(
  tsValueClass = "IndexOutOfBoundsG5Exception",
  tsTypeValue = "indexOutOfBoundsExceptionG5Type",
  tsValueClassPackage = "Bsl/Lang/Exception/BslBuiltinExceptions",
  tsTypeValuePackage = "Bsl/Lang/Exception/BslBuiltinExceptions")
public final class IndexOutOfBoundsExceptionG5Type extends BuiltinExceptionType {
  public static final IndexOutOfBoundsExceptionG5Type INSTANCE = new IndexOutOfBoundsExceptionG5Type();

  /**
   * Private, so the shared INSTANCE is the only object of this type.
   */
  private IndexOutOfBoundsExceptionG5Type() {
    super(Term.term("IndexOutOfBoundsException", "ИсключениеИндексВнеГраниц"));
  }
}
