/*
 * Maps script calls on a writable stream to G5WritableStream: writing text with an encoding or raw
 * bytes, flushing, and closing, with both write forms returning a stream so calls can be chained.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.stream.runtime.G5WritableStream;
import com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime.IWritableStreamBslInterface;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public final class WritableStreamBslImpl implements IWritableStreamBslInterface<G5WritableStream> {

    @Override
    public G5WritableStream write(G5WritableStream receiver, String text, Object encoding) {
        return receiver.write(text, encoding);
    }

    @Override
    public G5WritableStream write(G5WritableStream receiver, ByteString bytes) {
        // passes the underlying array without copying
        receiver.write(bytes.asUnsafeByteArray());
        return receiver;
    }

    @Override
    public void flush(G5WritableStream receiver) {
        receiver.flush();
    }

    @Override
    public void close(G5WritableStream receiver, IBslProcess bslProcess) {
        try {
            receiver.close();
        } finally {
            if (!receiver.isNonCloseable()) {
                bslProcess.unregisterResource(receiver);
            }
        }
    }

}
