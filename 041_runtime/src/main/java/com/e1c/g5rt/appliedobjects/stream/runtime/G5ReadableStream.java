/*
 * Turns any InputStream into a script-facing readable stream. The source is layered as buffer,
 * then a one-byte push-back, then this proxy. Each read passes through the proxy's beforeRead and
 * afterRead hooks: the first rejects reads once the stream is closed, the second releases the
 * source as soon as it is exhausted. Close state lives in a Closer that getCloser hands out.
 * Non-closeable mode turns every close into a no-op until setClosed marks the stream closed.
 * copyTo without a count, readAsString and readAsBytes consume the stream and then close it.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.util.G5EmptyInputStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.util.G5LimitedInputStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.util.G5ProxyInputStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.util.G5PushBackInputStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.vals.IG5AutoCloseable;
import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.utils.common.G5Exceptions;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.io.IOUtils;
import com.e1c.g5rt.utils.common.io.UncheckedIOException;
import com.google.common.base.Preconditions;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class G5ReadableStream extends G5ProxyInputStream implements IG5AutoCloseable {

    /**
     * An existing G5ReadableStream is returned as is, so it keeps its own beforeClose callback and
     * close state.
     */
    public static G5ReadableStream wrap(InputStream stream) {
        if (stream instanceof G5ReadableStream) {
            return (G5ReadableStream) stream;
        } else {
            return new G5ReadableStream(stream, null);
        }
    }

    /**
     * Always builds a new wrapper, even around a G5ReadableStream, so the callback can be
     * attached. isBuffered then skips the extra buffer, but a new push-back layer is still added.
     */
    public static G5ReadableStream wrap(InputStream stream, Runnable beforeClose) {
        return new G5ReadableStream(stream, beforeClose);
    }

    private final Closer closer;

    @Nullable
    private Runnable beforeClose;

    protected G5ReadableStream(InputStream stream, Runnable beforeClose) {
        // Push-back capacity 1 is exactly what afterRead needs to peek one byte and return it.
        super(new G5PushBackInputStream(wrapBuffered(stream), 1));

        this.beforeClose = beforeClose;

        // The Closer keeps the original push-back stream, because closeInner and setClosedState
        // later replace `in` with the closed placeholder.
        closer = new Closer(in);
    }

    private static InputStream wrapBuffered(InputStream stream) {
        if (isBuffered(stream)) {
            return stream;
        }

        // A null stream fails every instanceof test in isBuffered, so it reaches this check and is
        // rejected here.
        G5Preconditions.checkArgumentNotNull(stream);
        return new BufferedInputStream(stream);
    }

    /**
     * Proxies and push-back layers are unwrapped recursively, so a buffer anywhere down the chain
     * counts and no second buffer is stacked on top.
     */
    private static boolean isBuffered(InputStream stream) {
        return
            stream instanceof G5ReadableStream ||
            stream instanceof BufferedInputStream ||
            stream instanceof ByteArrayInputStream ||
            stream instanceof G5PushBackInputStream &&
                isBuffered(((G5PushBackInputStream) stream).getInnerStream()) ||
            stream instanceof G5ProxyInputStream &&
                isBuffered(((G5ProxyInputStream) stream).getInner());
    }

    private G5PushBackInputStream innerStream() {
        return (G5PushBackInputStream) in;
    }

    @Override
    protected void beforeRead(long n) {
        checkNotClosed();
    }

    @Override
    protected void afterRead(long n) {
        // Non-closeable streams never release their source on end of data; it stays open for the
        // owner.
        if (closer.isNonCloseable) {
            return;
        }
        // Example: reading all 10 bytes of a 10-byte source returns n = 10, the peek then gets -1,
        // and the source is closed at once instead of on the next read. closeInner does not set
        // closer.closed.
        if (n == -1) {
            closeInner();
        } else {
            // Peek one byte so the inner stream is closed as soon as it is exhausted
            try {
                G5PushBackInputStream inner = innerStream();
                int b = inner.read();
                if (b == -1) {
                    closeInner();
                } else {
                    inner.unread(b);
                }
            } catch (IOException e) {
                throw new G5InputOutputException(e);
            }
        }
    }

    @Override
    public IG5Closeable.IG5Closer getCloser() {
        return closer;
    }

    @Override
    public void close() {
        // onClosing runs before closeInner, so the callback still sees the source open.
        if (isClosed() || closer.isNonCloseable) {
            return;
        }
        onClosing();
        closeInner();
        setClosedState();
    }

    @Override
    public IG5Type getG5Type() {
        return ReadableStreamG5Type.INSTANCE;
    }

    /**
     * Consumes the whole stream and closes it after flushing the target.
     */
    public long copyTo(OutputStream target) {
        checkNotClosed();
        G5Preconditions.checkArgumentNotNull(target, "Target stream should not be null.");
        try {
            long result = IOUtils.copy(this, target);
            target.flush();
            close();
            return result;
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    /**
     * Unlike the full copy, this leaves the stream open so the caller can keep reading after count
     * bytes.
     */
    public long copyTo(OutputStream target, long count) {
        checkNotClosed();
        G5Preconditions.checkArgumentNotNull(target, "Target stream should not be null.");
        Preconditions.checkArgument(count >= 0, "Count should be greater then or equal to 0.");

        try {
            long result = IOUtils.copy(this, target, count);
            target.flush();
            return result;
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    public String readAsString() {
        checkNotClosed();
        return readAsString(null);
    }

    public String readAsString(@Nullable Object encoding) {
        return readAsString(encoding, null);
    }

    /**
     * Defaults to UTF-8 when no encoding is given. Only the message of an UncheckedIOException is
     * carried into the new exception.
     */
    public String readAsString(@Nullable Object encoding, @Nullable Long limit) {
        checkNotClosed();
        try {
            Charset charset = StandardCharsets.UTF_8;
            if (encoding != null) {
                charset = EncodingG5Enum.toJavaCharset(encoding);
            }
            String result = IOUtils.readAsString(G5LimitedInputStream.limit(this, limit), charset);
            close();
            return result;
        } catch (UncheckedIOException e) {
            throw new G5InputOutputException(e.getMessage());
        }
    }

    /**
     * Throws instead of returning. The return type lets callers write `throw
     * readFromClosedStreamException()`, so the compiler treats that path as ending.
     */
    public static G5InputOutputException readFromClosedStreamException() {
        throw new G5InputOutputException(IMessageList.MESSAGES.read_from_closed_stream());
    }

    public ByteString readAsBytes() {
        return readAsBytes(null);
    }

    public ByteString readAsBytes(@Nullable Long limit) {
        try {
            ByteString bytes = ByteString.readFrom(G5LimitedInputStream.limit(this, limit));
            close();
            return bytes;
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    public boolean isNonCloseable() {
        return closer.isNonCloseable;
    }

    public void setNonCloseable(boolean nonCloseable) {
        closer.isNonCloseable = nonCloseable;
    }

    /**
     * Only allowed in non-closeable mode. It marks the stream closed without closing the source,
     * optionally running the callback first.
     */
    public void setClosed(boolean callBeforeClose) {
        if (!closer.isNonCloseable) {
            throw new IllegalStateException("Stream is not in NonCloseable state");
        }
        if (isClosed()) return;
        if (callBeforeClose) {
            onClosing();
        }
        setClosedState();
    }

    /**
     * The field is cleared before the callback runs, so it runs at most once, even if it calls
     * close again.
     */
    private void onClosing() {
        if (beforeClose == null) return;
        Runnable onCloseTmp = beforeClose;
        beforeClose = null;
        onCloseTmp.run();
    }

    /**
     * External closer shared through getCloser. It closes the captured push-back stream, but it
     * does not swap the outer `in` and does not run beforeClose.
     */
    private static final class Closer implements IG5Closeable.IG5Closer {
        final InputStream in;
        boolean isNonCloseable = false;
        boolean closed = false;

        private Closer(InputStream in) {
            this.in = in;
        }

        @Override
        public boolean isClosed() {
            return closed;
        }

        @Override
        public void close() {
            if (closed || isNonCloseable) return;

            G5Exceptions.runAsUnchecked(in::close);
            closed = true;
        }
    }

    /**
     * `in` is replaced only after close succeeds; if close throws, the old stream stays in place.
     */
    private void closeInner() {
        try {
            in.close();
            in = G5EmptyInputStream.CLOSED_INPUT_STREAM;
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    private void setClosedState() {
        in = G5EmptyInputStream.CLOSED_INPUT_STREAM;
        closer.closed = true;
    }

    private void checkNotClosed() {
        if (isClosed()) {
            throw readFromClosedStreamException();
        }
    }
}
