/*
 * String stream that adds up each size passed to afterWrite and throws
 * ObjectByteSizeLimitExceedException once the total exceeds the limit. Example: with limit 10,
 * writes of 6 and 4 pass, and a further 1 fails.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime;

import com.e1c.g5rt.types.vals.exceptions.ObjectByteSizeLimitExceedException;

public class StringWritableStreamWithLimit extends StringWritableStream {

    private final long limit;
    private long count = 0;

    public StringWritableStreamWithLimit(long limit) {
        super();
        this.limit = limit;
    }

    @Override
    protected void afterWrite(int size) {
        count += size;
        if (count > limit) {
            throw new ObjectByteSizeLimitExceedException();
        }
        super.afterWrite(size);
    }
}
