/*
 * Declares operations for a temporary writable stream: creating one with a given ByteSize, opening
 * a readable stream over it, and reporting its size.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime;

import com.e1c.g5rt.utils.common.ByteSize;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface ITemporaryWritableStreamBslInterface<
        TStream,
        TReadableStream> {

    TStream constructorWithSize(ByteSize size, IBslProcess bslProcess);

    TReadableStream openReadableStream(TStream stream);

    ByteSize size(TStream stream);
}
