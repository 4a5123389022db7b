/*
 * Error raised while reading JSON into runtime objects; it forwards a message, an optional cause
 * and an optional JSON location to the base reader exception, and only code in this package can
 * create it.
 */
package com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects;

import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonReaderException;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonProcessingException;

public final class G5JsonObjectsReadException extends G5JsonReaderException
{

    G5JsonObjectsReadException(String message, JsonProcessingException cause, JsonLocation location)
    {
        super(message, cause, location);
    }

    G5JsonObjectsReadException(String message, Exception cause)
    {
        super(message, cause);
    }

    G5JsonObjectsReadException(String message)
    {
        super(message);
    }
}
