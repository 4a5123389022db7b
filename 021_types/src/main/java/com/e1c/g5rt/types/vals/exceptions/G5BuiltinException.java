/*
 * Abstract base for built-in runtime errors that lets a constructor fix the exception nature,
 * overriding G5AppliedException's cause-based choice.
 */
package com.e1c.g5rt.types.vals.exceptions;

import com.e1c.g5rt.exceptions.model.ExceptionNature;

public abstract class G5BuiltinException extends G5AppliedException {

    /**
     * Null means no fixed nature, so getNature falls back to the parent's delegation.
     */
    private ExceptionNature nature = null;

    /**
     * Uses an empty message rather than null.
     */
    protected G5BuiltinException() {
        super("");
    }

    protected G5BuiltinException(String message) {
        super(message);
    }

    protected G5BuiltinException(Throwable cause) {
        super(cause);
    }

    protected G5BuiltinException(String message, Throwable cause) {
        super(message, cause);
    }

    protected G5BuiltinException(String message, ExceptionNature nature) {
        super(message);
        this.nature = nature;
    }

    protected G5BuiltinException(Throwable cause, ExceptionNature nature) {
        super(cause);
        this.nature = nature;
    }

    protected G5BuiltinException(String message, Throwable cause, ExceptionNature nature) {
        super(message, cause);
        this.nature = nature;
    }

    @Override
    public ExceptionNature getNature() {
        if (nature != null) {
            return nature;
        } else {
            return super.getNature();
        }
    }

}
