/*
 * Computes CRC-32 checksums either over a whole byte array or by draining a readable stream in
 * 1024-byte chunks; the singleton only ties the class to its runtime type.
 */
package com.e1c.g5rt.appliedobjects.stdlib.runtime.hashing;

import org.apache.commons.codec.digest.PureJavaCrc32;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.CheckSumG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

public final class Checksum implements IG5TypeHolder {

    public static final Checksum INSTANCE = new Checksum();

    private Checksum() {
        // INSTANCE
    }

    public static long computeCrc32(byte[] data) {
        PureJavaCrc32 pureJavaCrc32 = new PureJavaCrc32();
        pureJavaCrc32.update(data, 0, data.length);
        // The CRC occupies the low 32 bits of the long, so the result is never negative; empty
        // input yields 0.
        return pureJavaCrc32.getValue();
    }

    public static long computeCrc32(G5ReadableStream stream) {
        PureJavaCrc32 pureJavaCrc32 = new PureJavaCrc32();
        byte[] buffer = new byte[1024];
        int len = stream.read(buffer);
        // Reads until the stream reports -1; the stream is left at its end and is not closed here.
        while (len != -1) {
            pureJavaCrc32.update(buffer, 0, len);
            len = stream.read(buffer);
        }
        return pureJavaCrc32.getValue();
    }

    @Override
    public IG5Type getG5Type() {
        return CheckSumG5Type.INSTANCE;
    }
}
