/*
 * Unchecked error for invalid launch input; LastStep prints it, adds the help hint, and exits with
 * 255.
 */
package com.e1c.g5rt.executor.client;

public final class ParsingException extends RuntimeException {
  public ParsingException(final String message) {
    super(message);
  }

  public ParsingException(final RuntimeException e, final String message) {
    super(message, e);
  }

}
