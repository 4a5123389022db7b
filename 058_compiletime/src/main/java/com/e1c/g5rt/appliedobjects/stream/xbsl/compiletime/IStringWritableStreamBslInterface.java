/*
 * Declares the operations behind the string writable stream type: creating it, ToString with or
 * without an encoding, and Close.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface IStringWritableStreamBslInterface<TStringWritableStream> {

    TStringWritableStream constructor(IBslProcess bslProcess);

    String toString(TStringWritableStream stream);

    String toString(TStringWritableStream stream, Object encoding);

    void close(TStringWritableStream stream);
}
