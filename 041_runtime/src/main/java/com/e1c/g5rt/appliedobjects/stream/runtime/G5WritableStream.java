/*
 * Turns any OutputStream into a script-facing writable stream. A buffer is added only when none is
 * found down the proxy chain. Writes and flushes pass through the proxy's beforeWrite and
 * beforeFlush hooks, which reject them once the shared Closer is marked closed. Non-closeable mode
 * turns close into a no-op until setClosed marks the stream closed. The Closer returned by
 * getCloser flushes and closes the inner stream directly.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.util.G5ProxyOutputStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.utils.common.G5Exceptions;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.io.IOUtils;
import com.google.common.io.FileBackedOutputStream;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class G5WritableStream extends G5ProxyOutputStream implements IG5Closeable {

    /**
     * An existing G5WritableStream is returned as is, keeping its close state.
     */
    public static G5WritableStream wrap(OutputStream stream) {
        if (stream instanceof G5WritableStream) {
            return (G5WritableStream) stream;
        } else {
            return new G5WritableStream(stream);
        }
    }

    private final Closer closer;

    protected G5WritableStream(OutputStream stream) {
        super(wrapBuffered(stream));

        // The Closer captures the buffered stream built by the super constructor.
        closer = new Closer(out);
    }

    private static OutputStream wrapBuffered(OutputStream stream) {
        if (isBuffered(stream)) {
            return stream;
        }

        G5Preconditions.checkArgumentNotNull(stream);
        return new BufferedOutputStream(stream);
    }

    /**
     * The cast to Object lets the ByteString.Output check compile whatever its type relation to
     * OutputStream is. Proxies are unwrapped recursively.
     */
    private static boolean isBuffered(OutputStream stream) {
        return
            stream instanceof G5WritableStream ||
            stream instanceof BufferedOutputStream ||
            stream instanceof ByteArrayOutputStream ||
            stream instanceof FileBackedOutputStream ||
            (Object) stream instanceof ByteString.Output ||
            stream instanceof G5ProxyOutputStream &&
                isBuffered(((G5ProxyOutputStream) stream).getInner());
    }

    /**
     * Text is encoded as UTF-8 unless an encoding is given; returning this allows chained calls.
     */
    public G5WritableStream write(String text, @Nullable Object encoding) {
        Charset charset = StandardCharsets.UTF_8;
        if (encoding != null) {
            charset = EncodingG5Enum.toJavaCharset(encoding);
        }
        write(text.getBytes(charset));
        return this;
    }

    /**
     * Flushes after copying but closes neither the source nor this stream.
     */
    public long copyFrom(InputStream stream) {
        try {
            long result = IOUtils.copy(stream, this);
            flush();
            return result;
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    public long copyFrom(InputStream stream, long count) {
        try {
            long result = IOUtils.copy(stream, this, count);
            flush();
            return result;
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    @Override
    public IG5Closer getCloser() {
        return closer;
    }

    @Override
    public void close() {
        // Flush comes before super.close so buffered bytes reach the target before it is closed.
        if (isClosed() || closer.isNonCloseable) {
            return;
        }
        flush();
        super.close();
        setClosedState();
    }

    @Override
    protected void beforeWrite() {
        // The check reads closer.closed, so writes fail after either this close or the external
        // Closer.
        if (closer.closed) {
            throw new G5InputOutputException(IMessageList.MESSAGES.write_to_closed_stream());
        }
    }

    /**
     * Flushing a closed stream fails just as writing does.
     */
    @Override
    protected void beforeFlush() {
        beforeWrite();
    }

    @Override
    public IG5Type getG5Type() {
        return WritableStreamG5Type.INSTANCE;
    }

    public boolean isNonCloseable() {
        return closer.isNonCloseable;
    }

    public void setNonCloseable(boolean nonCloseable) {
        closer.isNonCloseable = nonCloseable;
    }

    /**
     * Marks the stream closed without closing the target; afterwards every write and flush throws.
     */
    public void setClosed(boolean flushBeforeClose) {
        if (!closer.isNonCloseable) {
            throw new IllegalStateException("Stream is not in NonCloseable state");
        }
        if (isClosed()) return;
        if (flushBeforeClose) {
            flush();
        }
        setClosedState();
    }

    private void setClosedState() {
        closer.closed = true;
    }

    private static final class Closer implements IG5Closer {
        final OutputStream out;
        boolean isNonCloseable = false;
        boolean closed = false;

        private Closer(OutputStream out) {
            this.out = out;
        }

        @Override
        public boolean isClosed() {
            return closed;
        }

        @Override
        public void close() {
            if (closed || isNonCloseable) return;

            // The close sits in finally, so the target is closed even when flush fails. In that
            // case `closed` stays false.
            try {
                G5Exceptions.runAsUnchecked(out::flush);
            } finally {
                G5Exceptions.runAsUnchecked(out::close);
            }
            closed = true;
        }
    }

}
