/*
 * Unchecked exception for an encoding that cannot be handled, built from a message, a message and
 * its cause, or the charset itself.
 */
package com.e1c.g5rt.types.enums.exceptions;

import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.utils.IMessageList;

public class G5UnsupportedEncodingException extends RuntimeException{
    public G5UnsupportedEncodingException(String exceptionMessage){
        super(exceptionMessage);
    }

    /**
     * Fills the localized unsupported-encoding message with the charset's display name.
     */
    public G5UnsupportedEncodingException(Object charset){
        super(IMessageList.Messages.unsupported_encoding__0(EncodingG5Enum.toDisplayName(charset)));
    }

    public G5UnsupportedEncodingException(String exceptionMessage, Throwable cause) {
        super(exceptionMessage, cause);
    }
}
