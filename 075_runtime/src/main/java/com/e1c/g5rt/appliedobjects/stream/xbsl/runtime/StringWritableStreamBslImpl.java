/*
 * Backs the script's string writable stream: the constructor picks a size-limited stream when the
 * environment sets an object byte size limit, and the toString forms return the accumulated
 * content, the second one using the given encoding.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.stream.runtime.StringWritableStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.StringWritableStreamWithLimit;
import com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime.IStringWritableStreamBslInterface;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public final class StringWritableStreamBslImpl implements IStringWritableStreamBslInterface<StringWritableStream> {

    @Override
    public String toString(StringWritableStream receiver) {
        return receiver.asString();
    }

    @Override
    public String toString(StringWritableStream receiver, Object encoding) {
        return receiver.asString(encoding);
    }

    @Override
    public StringWritableStream constructor(IBslProcess process) {
        Long limit = process.getEnvironment().getObjectByteSizeLimit();
        return limit != null ? new StringWritableStreamWithLimit(limit) : new StringWritableStream();
    }

    /**
     * Closing does nothing here, so the content can still be taken with toString after close.
     */
    @Override
    public void close(StringWritableStream receiver) {
        // ignore
    }

}
