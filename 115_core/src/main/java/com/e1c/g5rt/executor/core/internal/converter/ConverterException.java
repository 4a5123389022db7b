/*
 * Client input error raised by this package's converters; the one-argument constructor leaves the
 * cause null.
 */
package com.e1c.g5rt.executor.core.internal.converter;

import com.e1c.g5rt.executor.core.ClientInputDataException;

public final class ConverterException extends ClientInputDataException {

  ConverterException(String message) {
    this(message, null);
  }

  ConverterException(String message, Throwable cause) {
    super(message, cause);
  }
}
