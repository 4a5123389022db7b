/*
 * Caps the total number of bytes read or skipped through the wrapped stream, and throws
 * ObjectByteSizeLimitExceedException once that cap is passed.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime.util;

import com.e1c.g5rt.types.vals.exceptions.ObjectByteSizeLimitExceedException;

import java.io.InputStream;

public class G5LimitedInputStream
    extends G5ProxyInputStream {

    public static InputStream limit(InputStream stream, Long limit) {
        // A null limit means no cap, so the original stream is returned unwrapped.
        return null == limit ? stream : new G5LimitedInputStream(stream, limit);
    }

    private final long limit;
    private long size = 0;

    public G5LimitedInputStream(InputStream stream, long limit) {
        super(stream);
        this.limit = limit;
    }

    @Override
    protected void afterRead(long n) {
        size += n;
        // The check runs after the inner read, so with limit 10, reads of 8 and then 3 bytes reach
        // 11 and throw after those bytes were already consumed.
        if (size > limit) {
            throw new ObjectByteSizeLimitExceedException();
        }
        super.afterRead(n);
    }
}
