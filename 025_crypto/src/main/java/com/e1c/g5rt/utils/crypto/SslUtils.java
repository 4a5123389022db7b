package com.e1c.g5rt.utils.crypto;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Utility methods for ssl configuration.
 */
public final class SslUtils {

    /**
     * The same name is also passed to KeyManagerFactory by the shorter overloads.
     */
    public static final String DEFAULT_TRUST_MANAGEMENT_ALGORITHM = "PKIX";

    /**
     * Initializes {@code sslContext} using {@code parameters}.
     * @see #init(SSLContext, SslContextParameters, String, Provider)
     */
    public static void init(SSLContext sslContext, SslContextParameters parameters)
            throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException, UnrecoverableKeyException {
        // A null provider makes both factories take the first installed provider supporting the
        // algorithm.
        init(sslContext, parameters, DEFAULT_TRUST_MANAGEMENT_ALGORITHM, null);
    }

    /**
     * Initializes {@code sslContext} using {@code parameters}.
     * @param sslContext ssl context to init.
     * @param parameters certificate configuration.
     * @param trustManagementAlgorithm authentication algorithm stringify name.
     * @param provider trust or key manager factory provider.
     * @throws IllegalArgumentException when {@code sslContext} or {@code paramaters} is {@code null}.
     * @throws NoSuchAlgorithmException - when algorithm name is unknown.
     * @throws KeyManagementException - if initialize is fail.
     */
    public static void init(SSLContext sslContext, SslContextParameters parameters, String trustManagementAlgorithm,
            @Nullable Provider provider) throws NoSuchAlgorithmException, KeyStoreException, UnrecoverableKeyException,
            KeyManagementException {
        // Checked before anything is built, so a null argument never leaves the context partly set
        // up.
        G5Preconditions.checkArgumentNotNull(sslContext);
        G5Preconditions.checkArgumentNotNull(parameters);
        G5Preconditions.checkArgumentNotNull(trustManagementAlgorithm);

        // A null result here means the platform default trust managers will be used.
        final TrustManager[] trustManagers = createTrustManagers(parameters.getTrustedCertificateStore(),
                parameters.omitCertificateCheck(), trustManagementAlgorithm, provider);

        // A null result here means the context gets JSSE's default key managers, which usually
        // offer no client certificate.
        final KeyManager[] keyManagers = createKeyManagers(parameters.getKeyStore(), parameters.getKeyStorePassword(),
                trustManagementAlgorithm, provider);
        // SSLContext.init accepts null for either array and uses defaults; a null SecureRandom
        // means a default random source.
        sslContext.init(keyManagers, trustManagers, null);
    }

    /**
     * Creates trust managers using {@code trustedCertificateStore}.
     * @see #createTrustManagers(KeyStore, boolean, String, Provider)
     */
    @Nullable
    public static TrustManager[] createTrustManagers(@Nullable KeyStore trustedCertificateStore,
            boolean insecure) throws NoSuchAlgorithmException, KeyStoreException {
        return createTrustManagers(trustedCertificateStore, insecure, DEFAULT_TRUST_MANAGEMENT_ALGORITHM, null);
    }

    /**
     * Create trust managers using {@code trustedCertificateStore} and {@code insecure} flag.
     * @param trustedCertificateStore certificate authorities key store.
     * @param insecure if it is true, then certificates are not verified.
     * @param trustManagementAlgorithm authentication algorithm stringify name.
     * @param provider trust manager factory provider.
     * @return trust manager for specified {@code insecure} and {@code trustedCertificateStore},
     * {@code null} if {@code trustedCertificateStore} is {@code null} and no insecure mode.
     * @throws NoSuchAlgorithmException - if no Provider supports a TrustManagerFactorySpi implementation
     * for the specified algorithm.
     */
    @Nullable
    public static TrustManager[] createTrustManagers(@Nullable KeyStore trustedCertificateStore,
            boolean insecure, String trustManagementAlgorithm, @Nullable Provider provider)
            throws NoSuchAlgorithmException, KeyStoreException {
        G5Preconditions.checkArgumentNotNull(trustManagementAlgorithm);

        // Checked before the store, so in insecure mode a supplied store is never loaded or
        // consulted.
        if (insecure) {
            return new TrustManager[] { InsecureTrustManager.INSTANCE };
        } else if (trustedCertificateStore == null) {
            // Returning null instead of an empty array lets SSLContext.init fall back to default
            // trust; an empty array would trust nothing.
            return null;
        }
        TrustManagerFactory trustManagerFactory = provider == null
                ? TrustManagerFactory.getInstance(trustManagementAlgorithm)
                : TrustManagerFactory.getInstance(trustManagementAlgorithm, provider);

        // Throws KeyStoreException if the store was never loaded.
        trustManagerFactory.init(trustedCertificateStore);
        return trustManagerFactory.getTrustManagers();
    }

    /**
     * Creates key manager using {@code clientKeyStore}.
     * @see #createKeyManagers(KeyStore, String, String, Provider)
     */
    @Nullable
    public static KeyManager[] createKeyManagers(@Nullable KeyStore clientKeyStore,
            @Nullable String clientKeyStorePassword) throws NoSuchAlgorithmException,
            UnrecoverableKeyException, KeyStoreException {
        return createKeyManagers(clientKeyStore, clientKeyStorePassword, DEFAULT_TRUST_MANAGEMENT_ALGORITHM, null);
    }

    /**
     * Create key managers using {@code clientKeyStore} and {@code clientKeyStorePassword}.
     * @param clientKeyStore client key store with client certificates.
     * @param clientKeyStorePassword password for store.
     * @param trustManagementAlgorithm key manager factory algorithm name.
     * @param provider key manager factory provider.
     * @return key managers for specified {@code clientKeyStore} and {@code clientKeyStorePassword}.
     * @throws NoSuchAlgorithmException	if the specified algorithm is not available from the dependent
     * provider (if provided).
     * @throws UnrecoverableKeyException if the key cannot be recovered (e.g. the given password is wrong).
     * @throws KeyStoreException if this operation fails (if the keystore has not been initialized (loaded))
     */
    @Nullable
    public static KeyManager[] createKeyManagers(@Nullable KeyStore clientKeyStore,
            @Nullable String clientKeyStorePassword, String trustManagementAlgorithm, @Nullable Provider provider)
            throws NoSuchAlgorithmException, UnrecoverableKeyException, KeyStoreException {
        G5Preconditions.checkArgumentNotNull(trustManagementAlgorithm);

        // Null means no client authentication; the password is then ignored.
        if (clientKeyStore == null) {
            return null;
        }
        KeyManagerFactory keyManagerFactory = provider == null
                ? KeyManagerFactory.getInstance(trustManagementAlgorithm)
                : KeyManagerFactory.getInstance(trustManagementAlgorithm, provider);

        // A missing password becomes an empty char array so the factory still gets a non-null
        // array; a store whose keys need a real password then fails with
        // UnrecoverableKeyException.
        keyManagerFactory.init(clientKeyStore, clientKeyStorePassword == null
                ? new char[0] : clientKeyStorePassword.toCharArray());
        return keyManagerFactory.getKeyManagers();
    }


    /**
     * Static methods only; no instances.
     */
    private SslUtils() {

    }

}
