/*
 * Declares write, flush and close operations for a writable stream type. Both write overloads
 * return the stream type and take either text with an encoding or a ByteString.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface IWritableStreamBslInterface<TWritableStream> {

    TWritableStream write(TWritableStream stream,
            String text,
            Object encoding);

    TWritableStream write(TWritableStream stream,
            ByteString data);

    void flush(TWritableStream stream);

    void close(TWritableStream stream, IBslProcess bslProcess);
}
