package com.e1c.g5rt.appliedobjects.httpclient.api;

import com.e1c.g5rt.exceptions.model.IExceptionForSupportEngineer;
import com.e1c.g5rt.utils.common.G5Preconditions;

/**
 * An exception of a HTTP client operation
 */
public final class HttpClientException
    extends RuntimeException
    implements IExceptionForSupportEngineer {

    /**
     * Reason for exception
     */
    public enum Reason {

        /**
         * HTTP connection timeout
         */
        CONNECTION_TIMEOUT,

        /**
         * (USE ONLY WITH requestTimeout PROPERTY) HTTP connection timeout
         * value {@code requestTimeout} exceeded during execution HTTP request (including the time reading
         * response data from the server)
         */
        REQUEST_TIMEOUT,

        /**
         * Specified host does not exist
         */
        UNKNOWN_HOST,

        /**
         * Redirect not allowed
         */
        REDIRECT_ERROR,

        /**
         * Specified URI does not meet URI syntax or contains invalid character
         */
        INVALID_URI,

        /**
         * Cannot connect to HTTP-host or/and a socket error
         */
        HTTP_HOST_CONNECT_ERROR,

        /**
         * Other HTTP protocol error
         */
        OTHER_PROTOCOL_ERROR,

        /**
         * Connection failed
         */
        SOCKET_ERROR,

        /**
         * Secure connection error: failed peer verification (incorrect name in
         * server certificate or malware (MITM-attack))
         */
        SECURE_CONNECTION_PEER_VERIFICATION_ERROR,

        /**
         * I/O error
         */
        IO_ERROR,

        /**
         * Windows automatic authentication is not available
         */
        WINDOWS_AUTH_NOT_AVAILABLE,

        /**
         * Other error reason
         */
        OTHER

    }

    /**
     * Never null; both constructors reject a null reason before the object is usable.
     */
    private final Reason reason;

    /**
     * The message and cause go to RuntimeException, and the reason is validated afterwards, so a
     * null reason still throws.
     */
    public HttpClientException(Reason reason, String message, Exception inner) {
        super(message, inner);
        this.reason = G5Preconditions.checkArgumentNotNull(reason);
    }

    /**
     * Same as the three-argument form, without a cause.
     */
    public HttpClientException(Reason reason, String message) {
        super(message);
        this.reason = G5Preconditions.checkArgumentNotNull(reason);
    }

    /**
     * Get exception reason
     *
     * @return exception reason
     */
    public Reason getExceptionReason() {
        // Callers branch on this value rather than on the message text, which is free-form.
        return reason;
    }

}
