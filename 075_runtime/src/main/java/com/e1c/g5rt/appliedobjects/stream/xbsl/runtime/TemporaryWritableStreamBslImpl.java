/*
 * Creates temporary writable streams registered with the process as resources, and exposes their
 * size and a readable stream over what was written.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5TemporaryWritableStream;
import com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime.ITemporaryWritableStreamBslInterface;
import com.e1c.g5rt.utils.common.ByteSize;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public final class TemporaryWritableStreamBslImpl
        implements ITemporaryWritableStreamBslInterface<G5TemporaryWritableStream, G5ReadableStream> {

    @Override
    public G5TemporaryWritableStream constructorWithSize(ByteSize size, IBslProcess process) {
        // The requested size is cast to int and, when a limit is set, capped to it: a 65536-byte
        // request under a 16384-byte limit gets a 16384-byte buffer.
        int bufSize = (int) size.inBytes();
        Long limit = process.getEnvironment().getObjectByteSizeLimit();

        if (limit != null) {
            if (limit.intValue() < bufSize) {
                bufSize = limit.intValue();
            }
        }

        // The stream returned by registerResourceSilent is what the caller receives.
        return process
                .registerResourceSilent(new G5TemporaryWritableStream(bufSize));
    }

    @Override
    public G5ReadableStream openReadableStream(G5TemporaryWritableStream receiver) {
        return receiver.getReadableStream();
    }

    @Override
    public ByteSize size(G5TemporaryWritableStream receiver) {
        return ByteSize.fromBytes(receiver.getSize());
    }

}
