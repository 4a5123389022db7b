/*
 * Reader exception for an illegal reader state, with no stream location; only code in this package
 * can attach a cause.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.exceptions;

import javax.xml.stream.Location;

public final class G5XmlReaderIllegalStateException extends G5XmlReaderException {

    public G5XmlReaderIllegalStateException(String message) {
        super(message, (Location) null);
    }

    G5XmlReaderIllegalStateException(String message, Throwable cause) {
        super(message, cause, null);
    }
}
