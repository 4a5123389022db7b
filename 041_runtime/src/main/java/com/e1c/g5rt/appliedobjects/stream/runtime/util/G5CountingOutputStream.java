/*
 * Tracks how many bytes have gone out through the wrapped stream by adding each completed write's
 * length to a running total, which getSize returns.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime.util;

import java.io.OutputStream;

public class G5CountingOutputStream
    extends G5ProxyOutputStream {

    private long size;

    public G5CountingOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    protected void afterWrite(int size) {
        this.size += size;
    }

    public long getSize() {
        return size;
    }
}
