/*
 * Turns a DataHashingException into an applied exception whose script type is
 * DataHashingExceptionG5Type.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime.hashing;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.DataHashingExceptionG5Type;
import com.e1c.g5rt.appliedobjects.stdlib.runtime.hashing.DataHashingException;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;

public class DataHashingG5Exception extends G5AppliedException {

  /**
   * Only the message is kept, and the original exception is not attached as a cause.
   */
  public DataHashingG5Exception(DataHashingException exception) {
    super(exception.getMessage());
  }

  @Nonnull
  public IG5Type getG5Type() {
    return DataHashingExceptionG5Type.INSTANCE;
  }

}
