package com.e1c.g5rt.appliedobjects.httpclient.api;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.crypto.SslContextParameters;

import java.util.Objects;

/**
 * HTTP client parameters to secured connections
 */
public interface IHttpClientSslParameters {

    /**
     * Get Ssl Context Parameters
     *
     * @return current Ssl Context Parameters.
     */
    @Nullable
    SslContextParameters getSslContextParameters();

    /**
     * Get Crypto Pro TLS
     *
     * @return a flag to use Crypto Pro TLS
     */
    boolean useCryptoProTls();

    /**
     * Is object empty
     *
     * @return object is empty
     */
    default boolean isEmpty() {
        // Empty means no SSL context, or one equal to SslContextParameters.EMPTY, and no Crypto
        // Pro TLS flag. The getter is called twice, so it should return a stable value.
        return (getSslContextParameters() == null || getSslContextParameters()
            .equals(SslContextParameters.EMPTY))
            && !useCryptoProTls();
    }

    /**
     * Two objects are equal
     *
     * @param that The second object
     * @return object is equal to the specified object.
     */
    default boolean equals(IHttpClientSslParameters that) {
        // This overloads rather than overrides Object.equals, so collections and Objects.equals on
        // the interface type do not use it. A null argument yields false.
        return that != null && Objects.equals(getSslContextParameters(),
            that.getSslContextParameters()) && useCryptoProTls() == that.
            useCryptoProTls();
    }
}
