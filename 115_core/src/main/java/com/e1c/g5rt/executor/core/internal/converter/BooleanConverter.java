/*
 * Converts a Boolean, or one of two recognized words in English or Russian, to a Boolean for the
 * BOOLEAN type; anything else throws ConverterException.
 */
package com.e1c.g5rt.executor.core.internal.converter;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5Types;

final class BooleanConverter implements IConverter<Boolean> {

  @Override
  public Boolean convert(@Nonnull Object source) {
    if (source instanceof Boolean) {
      return (Boolean) source;
    }
    if (source instanceof String) {
      var strSource = (String) source;
      // Matching ignores case but not whitespace, so "TRUE" works and " true" fails.
      if ("True".equalsIgnoreCase(strSource) || "Истина".equalsIgnoreCase(strSource)) {
        return Boolean.TRUE;
      }
      if ("False".equalsIgnoreCase(strSource) || "Ложь".equalsIgnoreCase(strSource)) {
        return Boolean.FALSE;
      }
    }
    throw new ConverterException(
        createConverterExceptionMessage(source, G5Types.BOOLEAN));
  }
}
