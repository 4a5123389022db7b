/*
 * Contract for converting a non-null raw value to one Java type, plus a shared failure message
 * naming the value and the target signature.
 */
package com.e1c.g5rt.executor.core.internal.converter;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.utils.common.LangAlias;

public interface IConverter<TargetType> {
  TargetType convert(@Nonnull Object source);

  default String createConverterExceptionMessage(Object source, IG5Type g5Type) {
    return String.format("Unable to convert %s to %s", source, g5Type.getSignature(LangAlias.DEFAULT));
  }
}
