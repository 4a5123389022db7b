/*
 * Declares the operations behind the script-level readable stream type, generic over the concrete
 * readable and writable stream classes. ReadableStreamRtMetaObject forwards method numbers 0 to 6
 * to these methods and passes loosely typed arguments as Object.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;

public interface IReadableStreamBslInterface<TReadableStream, TWritableStream> {

    /**
     * Count arrives as Object because the declared parameter accepts either a number or undefined.
     */
    BigDecimal copyTo(TReadableStream stream,
            TWritableStream target,
            Object count);

    BigDecimal copyToFile(TReadableStream stream,
            Object file,
            boolean append,
            Object count,
            IBslProcess bslProcess);

    String readAsString(TReadableStream stream,
            Object encoding,
            IBslProcess bslProcess);

    ByteString readAsBytes(TReadableStream stream, IBslProcess bslProcess);

    TReadableStream fromBytes(ByteString data, IBslProcess bslProcess);

    TReadableStream fromString(String data,
            Object endcoding,
            IBslProcess bslProcess);

    void close(TReadableStream stream, IBslProcess bslProcess);
}
