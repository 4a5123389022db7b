/*
 * Connects the script-level checksum interface to the runtime Checksum class. getInstance returns
 * the shared Checksum, and computeCrc32 checks the runtime type of its data argument and sends
 * bytes or a readable stream to the matching Checksum.computeCrc32 overload; the receiver argument
 * is not used.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime.hashing;

import com.e1c.g5rt.appliedobjects.stdlib.runtime.hashing.Checksum;
import com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.hashing.ICheckSumBslInterface;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.BytesG5Type;

/**
 * Runtime-реализация вычисления контрольной суммы.
 */
public final class CheckSumBslImpl implements ICheckSumBslInterface<Checksum> {

  public static final CheckSumBslImpl INSTANCE = new CheckSumBslImpl();

  /**
   * Private, so INSTANCE is the only instance of this class.
   */
  private CheckSumBslImpl() {
  }

  @Override
  public Checksum getInstance() {
    return Checksum.INSTANCE;
  }

  @Override
  public long computeCrc32(Checksum receiver, Object data) {

    // Bytes are checked before streams, and any other value ends in IllegalArgumentException.
    if (BytesG5Type.INSTANCE.canValueBeAssigned(data)) {
      return Checksum.computeCrc32(((ByteString) data).asUnsafeByteArray());
    } else if (ReadableStreamG5Type.INSTANCE.canValueBeAssigned(data)) {
      G5ReadableStream stream = (G5ReadableStream) data;
      return Checksum.computeCrc32(stream);
    } else {
      throw new IllegalArgumentException("data");
    }

  }

}
