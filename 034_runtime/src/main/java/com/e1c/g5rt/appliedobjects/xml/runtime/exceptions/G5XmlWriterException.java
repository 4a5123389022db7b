/*
 * Public construction requires a cause; the message-only constructor is package-private, so only
 * this package and subclasses can use it.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.exceptions;

/**
 * Базовое исключение записи XML-объектов.
 */
public class G5XmlWriterException extends RuntimeException {
    public G5XmlWriterException(String message, Throwable cause) {
        super(message, cause);
    }

    G5XmlWriterException(String message) {
        super(message);
    }
}
