/*
 * Converts any non-null value to a string through its toString, so it never rejects a value.
 */
package com.e1c.g5rt.executor.core.internal.converter;

import com.e1c.annotations.Nonnull;

final class StringConverter implements IConverter<String> {

  @Override
  public String convert(@Nonnull final Object source) {
    return source.toString();
  }
}
