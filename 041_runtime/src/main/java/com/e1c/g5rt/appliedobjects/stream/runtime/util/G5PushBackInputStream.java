/*
 * Gives callers the stream wrapped by a PushbackInputStream, which is otherwise held only in the
 * protected in field.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime.util;

import java.io.InputStream;
import java.io.PushbackInputStream;

public class G5PushBackInputStream
    extends PushbackInputStream {

    public G5PushBackInputStream(InputStream in, int size) {
        super(in, size);
    }

    public InputStream getInnerStream() {
        return in;
    }
}
