package com.e1c.g5rt.utils.crypto;

import com.e1c.annotations.Nullable;

import java.security.KeyStore;
import java.util.Objects;

/**
 * Represents ssl context parameters with defaults.
 */
public class SslContextParameters {

    /**
     * Default ssl parameter instance.
     * - Certificate audit is enabled.
     * - Client key store absent.
     */
    public static final SslContextParameters EMPTY = new SslContextParameters(null, false);

    /**
     * When null, the trust manager factory's platform default store is used; ignored whenever
     * omitCertificateCheck is true.
     */
    private final KeyStore certificateStore;

    /**
     * When true, no server certificate is verified at all, whatever certificateStore holds.
     */
    private final boolean omitCertificateCheck;

    private final KeyStore keyStore;

    private final String keyStorePassword;

    /**
     * @see #SslContextParameters(KeyStore, boolean, KeyStore, String)
     */
    public SslContextParameters(@Nullable KeyStore certificateStore, boolean omitCertificateCheck) {
        // No client key store and no password, so no client certificate is offered.
        this(certificateStore, omitCertificateCheck, null, null);
    }

    /**
     * Construct new instance ssl context parameters.
     * @param certificateStore is key store that used instead of default trust manager factories key store.
     *                         if the value is {@code null} default is used (depends on current platform).
     *                         If {@code omitCertificateCheck} the value is ignored.
     * @param omitCertificateCheck disables certificate audit (<b>unsafe option</b>).
     * @param keyStore key store with client certificate to verify client credentials.
     * @param keyStorePassword password for client key store.
     */
    public SslContextParameters(@Nullable KeyStore certificateStore, boolean omitCertificateCheck,
            @Nullable KeyStore keyStore, @Nullable String keyStorePassword) {
        this.certificateStore = certificateStore;
        this.omitCertificateCheck = omitCertificateCheck;
        this.keyStore = keyStore;
        this.keyStorePassword = keyStorePassword;
    }

    @Nullable
    public KeyStore getTrustedCertificateStore() {
        return certificateStore;
    }

    public boolean omitCertificateCheck() {
        return omitCertificateCheck;
    }

    @Nullable
    public KeyStore getKeyStore() {
        return keyStore;
    }

    @Nullable
    public String getKeyStorePassword() {
        return keyStorePassword;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SslContextParameters that = (SslContextParameters) o;
        // KeyStore does not override equals, so stores compare by identity: two separately loaded
        // copies of the same file make the parameters unequal.
        return omitCertificateCheck == that.omitCertificateCheck &&
                Objects.equals(certificateStore, that.certificateStore) &&
                Objects.equals(keyStore, that.keyStore) &&
                Objects.equals(keyStorePassword, that.keyStorePassword);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal instances hash alike.
        return Objects.hash(certificateStore, omitCertificateCheck, keyStore, keyStorePassword);
    }
}
