/*
 * Describes when a raised exception should stop the debugged process: for every exception or only
 * for unhandled ones, and optionally only when its message contains some text. Equality on both
 * fields lets a filter be found and removed through a newly built instance.
 */
package com.e1c.g5rt.debugger.agent;

import com.e1c.annotations.Nullable;

import java.util.Objects;

final class ExceptionFilter {

    private final boolean unhandledOnly;

    private String message;

    private ExceptionFilter(boolean unhandledOnly, String message) {
        // A null text becomes "", which matches every message; other text is trimmed, so raised("
        // x ") equals raised("x").
        this.message = message == null ? "" : message.trim();
        this.unhandledOnly = unhandledOnly;
    }

    public static ExceptionFilter unhandled(@Nullable String filter) {
        return new ExceptionFilter(true, filter);
    }

    public static ExceptionFilter raised(@Nullable String filter) {
        return new ExceptionFilter(false, filter);
    }

    public boolean isUnhandledOnly() {
        return unhandledOnly;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ExceptionFilter that = (ExceptionFilter)o;
        // Both the kind and the text must match, so unhandled("x") and raised("x") are different
        // filters.
        return unhandledOnly == that.unhandledOnly
                && Objects.equals(message, that.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(unhandledOnly, message);
    }

}
