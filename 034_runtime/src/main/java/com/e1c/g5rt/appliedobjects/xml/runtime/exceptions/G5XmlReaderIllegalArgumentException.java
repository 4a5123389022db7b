/*
 * Reader exception for a bad argument that carries no stream location; the (Location) null cast
 * selects the superclass constructor that takes a Location.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.exceptions;

import javax.xml.stream.Location;

public class G5XmlReaderIllegalArgumentException extends G5XmlReaderException {

    public G5XmlReaderIllegalArgumentException(String message) {
        super(message, (Location) null);
    }

    G5XmlReaderIllegalArgumentException(String message, Throwable cause) {
        super(message, cause, null);
    }
}
