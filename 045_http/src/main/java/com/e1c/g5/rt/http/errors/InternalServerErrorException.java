/*
 * Represents an HTTP 500 error, created either directly through its constructors or step by step
 * through a Builder. The Builder collects an optional message, an optional cause and any number of
 * headers. build() passes the message and cause to the two-argument constructor, then adds the
 * collected headers to the new exception's headers.
 */
package com.e1c.g5.rt.http.errors;

import com.e1c.annotations.Nullable;
import com.e1c.g5.rt.http.HttpHeaders;
import com.e1c.g5.rt.http.IHttpHeaders;
import com.e1c.g5rt.utils.common.G5Preconditions;

/**
 * Generic internal server errors.
 */
public class InternalServerErrorException extends HttpErrorException {


    public static Builder builder() {
        return new Builder();
    }


    public InternalServerErrorException() {
        super(500);
    }
    public InternalServerErrorException(String message) {
        super(500, message);
    }
    public InternalServerErrorException(String message, Throwable cause) {
        super(500, message, cause);
    }
    public InternalServerErrorException(Throwable cause) {
        super(500, cause);
    }


    /**
     * Returns 500 whatever status is stored, though every constructor here passes 500 anyway.
     */
    @Override
    public int status() {
        return 500;
    }


    public static class Builder {
        @Nullable
        String message = null;
        @Nullable
        Throwable cause = null;
        /**
         * Headers pile up across calls and build() does not clear them, so each later build() adds
         * the same headers to a new exception.
         */
        final HttpHeaders headers = new HttpHeaders();

        private Builder() {

        }

        public Builder message(@Nullable String message) {
            this.message = message;
            return this;
        }
        public Builder cause(@Nullable Throwable cause) {
            this.cause = cause;
            return this;
        }
        /**
         * The name and value are checked for null before the header is added.
         */
        public Builder header(String name, Object value) {
            G5Preconditions.checkArgumentNotNull(name, "name should not be null"); //$NON-NLS-1$
            G5Preconditions.checkArgumentNotNull(value, "value should not be null"); //$NON-NLS-1$
            headers.add(name, value);
            return this;
        }
        public Builder header(String name, Iterable<?> values) {
            G5Preconditions.checkArgumentNotNull(name, "name should not be null"); //$NON-NLS-1$
            G5Preconditions.checkArgumentNotNull(values, "values should not be null"); //$NON-NLS-1$
            headers.add(name, values);
            return this;
        }
        public Builder headers(IHttpHeaders headers) {
            G5Preconditions.checkArgumentNotNull(headers, "headers should not be null"); //$NON-NLS-1$
            this.headers.add(headers);
            return this;
        }

        public InternalServerErrorException build() {
            // The message and cause may both still be null here, which the base constructor marks
            // as allowed.
            InternalServerErrorException e = new InternalServerErrorException(message, cause);
            e.headers().add(headers);
            return e;
        }
    }
}
