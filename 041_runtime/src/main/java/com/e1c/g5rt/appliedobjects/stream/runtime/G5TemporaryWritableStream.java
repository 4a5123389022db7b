/*
 * Temporary writable stream whose bytes stay in memory up to a size threshold and then spill to a
 * file, through Guava's FileBackedOutputStream, while a counting layer tracks total bytes written.
 * getReadableStream opens a new reader over everything written so far each time it is called.
 * close resets the backing store before the normal close.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime;

import com.e1c.g5rt.appliedobjects.stream.common.TemporaryWritableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.util.G5CountingOutputStream;
import com.e1c.g5rt.types.IG5Type;
import com.google.common.io.ByteSource;
import com.google.common.io.FileBackedOutputStream;

import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class G5TemporaryWritableStream extends G5WritableStream {

    private static final Logger LOGGER =
        LoggerFactory.getLogger(G5TemporaryWritableStream.class);

    public G5TemporaryWritableStream(int size) {
        // `size` is the in-memory threshold in bytes; `true` makes the backing store reset itself
        // when finalized.
        super(new G5CountingOutputStream(new FileBackedOutputStream(size, true)));
    }

    public long getSize() {
        return asG5CountingOutputStream().getSize();
    }

    @Override
    public IG5Type getG5Type() {
        return TemporaryWritableStreamG5Type.INSTANCE;
    }

    public ByteSource asByteSource() {
        // Flushing first pushes pending bytes into the backing store, so the ByteSource covers
        // everything written.
        flush();
        return asFileBackedOutputStream().asByteSource();
    }

    public G5ReadableStream getReadableStream() {
        return new G5TemporaryReadableStream(this);
    }

    @Override
    public void close() {
        if (isClosed()) return;
        try {
            // A failed reset is only logged, so super.close still marks the stream closed.
            asFileBackedOutputStream().reset();
        } catch (IOException e) {
            LOGGER.warn("Reset temporary write stream on close {}.", e.getMessage());
        }
        super.close();
    }

    private FileBackedOutputStream asFileBackedOutputStream() {
        return (FileBackedOutputStream) asG5CountingOutputStream().getInner();
    }

    private G5CountingOutputStream asG5CountingOutputStream() {
        return (G5CountingOutputStream) getInner();
    }

    /**
     * Reader over the owner's current content; owner() lets callers get back to the writable
     * stream.
     */
    public static final class G5TemporaryReadableStream extends G5ReadableStream {

        private final G5TemporaryWritableStream owner;

        private G5TemporaryReadableStream(G5TemporaryWritableStream owner) {
            super(openStream(owner), null);
            this.owner = owner;
        }

        public G5TemporaryWritableStream owner() {
            return owner;
        }

        private static InputStream openStream(G5TemporaryWritableStream owner) {
            try {
                return owner.asByteSource().openStream();
            } catch (IOException e) {
                throw new G5InputOutputException(e);
            }
        }
    }
}
