package com.e1c.g5rt.appliedobjects.stream.runtime.util;

import java.io.InputStream;

/**
 * A stream with no data: every read reports the end of the stream. A stream whose source has been
 * closed reads from {@link #CLOSED_INPUT_STREAM} instead.
 */
public final class G5EmptyInputStream
    extends InputStream {

    /**
     * The stream holds no state, so this single shared instance serves every caller.
     */
    public static final G5EmptyInputStream CLOSED_INPUT_STREAM = new G5EmptyInputStream();

    private G5EmptyInputStream() {
    }

    @Override
    public int read() {
        return -1;
    }

    @Override
    public int read(byte[] b, int off, int len) {
        // A zero-length read returns 0, not -1, as the InputStream contract requires.
        return len == 0 ? 0 : -1;
    }

    @Override
    public long skip(long n) {
        return 0;
    }

    @Override
    public int available() {
        return 0;
    }
}
