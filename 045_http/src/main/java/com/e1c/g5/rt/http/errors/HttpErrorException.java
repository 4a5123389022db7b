/*
 * Carries an HTTP status code and a mutable set of response headers on an unchecked exception, so
 * code that catches it can read the status, headers and reason phrase. The status is fixed at
 * construction, while the headers start empty and are filled through the object that headers()
 * returns.
 */
package com.e1c.g5.rt.http.errors;

import com.e1c.annotations.Nullable;
import com.e1c.g5.rt.http.HttpHeaders;
import com.e1c.g5.rt.http.HttpStatus;

/**
 * Base class for HTTP error responses.
 */
public class HttpErrorException  extends RuntimeException {
    private final int status;
    /**
     * Created empty for each instance and handed out as is by headers(), so callers change this
     * same object.
     */
    protected final HttpHeaders headers = new HttpHeaders();

    public HttpErrorException(int status) {
        this.status = status;
    }
    public HttpErrorException(int status, String message) {
        super(message);
        this.status = status;
    }
    public HttpErrorException(int status, @Nullable String message, @Nullable Throwable cause) {
        super(message, cause);
        this.status = status;
    }
    public HttpErrorException(int status, @Nullable Throwable cause) {
        super(cause);
        this.status = status;
    }


    public int status() {
        return this.status;
    }

    public HttpHeaders headers() {
        return headers;
    }

    /**
     * Looks the text up through status() rather than the field, so a subclass that overrides
     * status() gets the phrase for its own code.
     */
    public String reasonPhrase() {
        return HttpStatus.getStatusMessage(status());
    }


    @Override
    public String toString() {
        return getClass().getSimpleName() + "{status="+status+", headers="+headers+"}";
    }

}
