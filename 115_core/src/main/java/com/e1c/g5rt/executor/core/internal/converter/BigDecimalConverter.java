/*
 * Converts BigDecimals, other Numbers and numeric Strings to a BigDecimal. Parse failures and
 * values of other types become a ConverterException.
 */
package com.e1c.g5rt.executor.core.internal.converter;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5Types;

import java.math.BigDecimal;
import java.math.BigInteger;

final class BigDecimalConverter implements IConverter<BigDecimal> {

  @Override
  public BigDecimal convert(@Nonnull Object source) {
    if (source instanceof BigDecimal) {
      return (BigDecimal) source;
    }
    try {
      if (source instanceof Number) {
        // Floats and doubles go through their decimal string, so 0.1f yields 0.1 rather than its
        // binary expansion. NaN or infinity fails to parse.
        if (((source instanceof Float) || (source instanceof Double))) {
          return new BigDecimal(source.toString());
        } else {
          if (source instanceof BigInteger) {
            return new BigDecimal((BigInteger) source);
          }
          // All remaining Numbers go through longValue, which is exact for the integer types.
          return BigDecimal.valueOf(((Number) source).longValue());
        }
      } else if (source instanceof String) {
        return new BigDecimal((String) source);
      }
    } catch (NumberFormatException nfe) {
      throw new ConverterException(
          createConverterExceptionMessage(source, G5Types.NUMBER), nfe);
    }
    throw new ConverterException(
        createConverterExceptionMessage(source, G5Types.NUMBER));
  }
}
