package com.e1c.g5rt.appliedobjects.xml.runtime.exceptions;

import com.e1c.annotations.Nullable;

import javax.xml.stream.Location;
import javax.xml.stream.XMLStreamException;

/**
 * Базовое исключение чтения XML; хранит позицию в документе, если она известна.
 */
public class G5XmlReaderException extends RuntimeException {

    /**
     * Transient, so a deserialized exception always reports a null location, even if one was set.
     */
    @Nullable
    private final transient Location location;

    /**
     * The location is taken from the cause when it is a StAX exception.
     */
    public G5XmlReaderException(String message, Throwable cause) {
        // Any other cause, including null, leaves the location null.
        this(message, cause, cause instanceof XMLStreamException ? ((XMLStreamException) cause).getLocation() : null);
    }

    public G5XmlReaderException(String message, @Nullable Location location) {
        super(message);
        this.location = location;
    }

    public G5XmlReaderException(String message, Throwable cause, @Nullable Location location) {
        super(message, cause);
        this.location = location;
    }

    /**
     * @return позиция ошибки в документе или {@code null}, если она неизвестна
     */
    @Nullable
    public Location getLocation() {
        return location;
    }
}
