/*
 * Passes every InputStream operation through to a wrapped stream and rethrows IOException as the
 * unchecked G5InputOutputException. Before each read or skip it calls beforeRead with the
 * requested count, and afterwards it calls afterRead with the actual result, so subclasses can
 * count or restrict traffic by overriding those two hooks.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime.util;

import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;

import java.io.IOException;
import java.io.InputStream;

public abstract class G5ProxyInputStream
    extends InputStream {

    protected InputStream in;

    public G5ProxyInputStream(InputStream in) {
        this.in = in;
    }

    @Override
    public int read() {
        try {
            beforeRead(1);
            int b = in.read();
            // A single-byte read reports 1 on success and -1 at end of stream, just as the array
            // reads pass the inner stream's -1 through unchanged.
            afterRead(b != -1 ? 1 : -1);
            return b;
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    @Override
    public int read(byte[] b) {
        try {
            // A null array throws NullPointerException here, before the inner stream is touched.
            beforeRead(b.length);
            int n = in.read(b);
            afterRead(n);
            return n;
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    @Override
    public int read(byte[] b, int off, int len) {
        try {
            beforeRead(len);
            int n = in.read(b, off, len);
            afterRead(n);
            return n;
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    @Override
    public long skip(long ln) {
        try {
            // Skips go through the same hooks, so skipped bytes are counted the same way as read
            // ones.
            beforeRead(ln);
            long n = in.skip(ln);
            afterRead(n);
            return n;
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    @Override
    public int available() {
        try {
            return in.available();
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    @Override
    public void close() {
        try {
            in.close();
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    /**
     * InputStream.mark declares no IOException, so this call needs no wrapping.
     */
    @Override
    public void mark(int readlimit) {
        in.mark(readlimit);
    }

    @Override
    public void reset() {
        try {
            in.reset();
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    @Override
    public boolean markSupported() {
        return in.markSupported();
    }

    public InputStream getInner() {
        return in;
    }

    /**
     * Both hooks do nothing here, and an exception thrown from either one reaches the caller
     * unchanged.
     */
    protected void beforeRead(long n) {

    }

    protected void afterRead(long n) {

    }
}
