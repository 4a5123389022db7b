/*
 * Forwards writes, flush and close to a wrapped output stream and rethrows IOException as
 * G5InputOutputException. Each write calls beforeWrite first and calls afterWrite with the byte
 * count only after the inner write returns, so afterWrite never sees a failed write. Flush calls
 * beforeFlush before flushing the inner stream.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime.util;

import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;

import java.io.IOException;
import java.io.OutputStream;

public class G5ProxyOutputStream
    extends OutputStream {

    protected OutputStream out;

    public G5ProxyOutputStream(OutputStream out) {
        this.out = out;
    }

    public OutputStream getInner() {
        return out;
    }

    @Override
    public void write(int b) {
        try {
            beforeWrite();
            out.write(b);
            afterWrite(1);
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    @Override
    public void write(byte[] b) {
        try {
            beforeWrite();
            out.write(b);
            // The whole array length is reported, because OutputStream.write(byte[]) either writes
            // every byte or throws.
            afterWrite(b.length);
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    @Override
    public void write(byte[] bts, int offset, int length) {
        try {
            beforeWrite();
            out.write(bts, offset, length);
            afterWrite(length);
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    @Override
    public void flush() {
        try {
            beforeFlush();
            out.flush();
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    @Override
    public void close() {
        try {
            // Close calls no hook, not even beforeFlush.
            out.close();
        } catch (IOException e) {
            throw new G5InputOutputException(e);
        }
    }

    protected void beforeFlush() {

    }

    protected void beforeWrite() {

    }

    protected void afterWrite(int size) {

    }
}
