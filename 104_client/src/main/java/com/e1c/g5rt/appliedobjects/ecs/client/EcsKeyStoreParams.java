package com.e1c.g5rt.appliedobjects.ecs.client;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiCertificateException;
import com.e1c.g5rt.utils.crypto.SslContextParameters;
import com.e1c.g5rt.utils.crypto.SslUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;

/**
 * Certificates of a secure connection to the collaboration server.
 */
public final class EcsKeyStoreParams {

    private static final String PROTOCOL = "TLS";

    private final SslContextParameters sslParameters;

    private EcsKeyStoreParams(SslContextParameters sslParameters) {
        this.sslParameters = sslParameters;
    }

    /**
     * Parameters with the client certificate from a key store file.
     *
     * @param keyStoreFile     path of the key store file
     * @param keyStorePassword password of the file
     * @param sslKeyPassword   password of the key in it
     * @param checkCertificate whether the server certificate is checked
     * @return the parameters
     * @throws EcsApiCertificateException the file cannot be read as a key store
     */
    public static EcsKeyStoreParams fromFile(@Nonnull String keyStoreFile, @Nullable String keyStorePassword,
                                             @Nullable String sslKeyPassword, boolean checkCertificate) {
        KeyStore keyStore;
        // Try-with-resources closes the file even when loading fails. A missing file also ends up
        // as EcsApiCertificateException.
        try (InputStream input = new FileInputStream(keyStoreFile)) {
            // The file must be in the platform default key store type, not in whatever format its
            // name suggests.
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // With a null password the store is loaded without checking its integrity.
            keyStore.load(input, keyStorePassword == null ? null : keyStorePassword.toCharArray());
        } catch (IOException | GeneralSecurityException e) {
            // The message names the file, and the cause keeps the underlying error, such as a
            // wrong password or a bad format.
            throw new EcsApiCertificateException(IMessageList.Messages.key_store_error(keyStoreFile), e);
        }
        return new EcsKeyStoreParams(new SslContextParameters(null, !checkCertificate, keyStore, sslKeyPassword));
    }

    /**
     * Parameters with the given certificate stores.
     *
     * @param sslParameters certificate stores
     * @return the parameters
     */
    public static EcsKeyStoreParams fromSslParameters(@Nonnull SslContextParameters sslParameters) {
        return new EcsKeyStoreParams(sslParameters);
    }

    /**
     * Creates the SSL context of the connection.
     *
     * @return the context
     * @throws EcsApiCertificateException the certificates cannot be used
     */
    SSLContext createSslContext() {
        try {
            // Every call builds a new context. Security errors from creating or initializing it
            // reach callers only as EcsApiCertificateException.
            SSLContext sslContext = SSLContext.getInstance(PROTOCOL);
            SslUtils.init(sslContext, sslParameters);
            return sslContext;
        } catch (GeneralSecurityException e) {
            throw new EcsApiCertificateException(e);
        }
    }
}
