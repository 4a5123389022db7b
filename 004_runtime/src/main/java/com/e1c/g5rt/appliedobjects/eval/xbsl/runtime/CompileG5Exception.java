/*
 * Wraps a compilation failure from the script interpreter in an applied exception whose message
 * comes from the cause's message and whose script-visible type is CompileExceptionG5Type.
 */
package com.e1c.g5rt.appliedobjects.eval.xbsl.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.eval.common.CompileExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.xbsl.api.CompilationException;

public final class CompileG5Exception extends G5AppliedException
{
  /**
   * Package-private, so only code in this package, such as the eval adapter, can create it.
   */
  CompileG5Exception(CompilationException cause)
  {
    super(IMessagesList.MESSAGES.compile_exception(cause.getMessage()), cause);
  }

  @Override
  @Nonnull
  public IG5Type getG5Type()
  {
    return CompileExceptionG5Type.INSTANCE;
  }
}
