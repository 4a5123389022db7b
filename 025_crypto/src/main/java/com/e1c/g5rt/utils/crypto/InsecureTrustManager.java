package com.e1c.g5rt.utils.crypto;

import java.net.Socket;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.X509ExtendedTrustManager;

/**
 * Trust manager for the insecure mode of {@link SslUtils#createTrustManagers(java.security.KeyStore, boolean)}:
 * it accepts every certificate chain without verification. As an extended trust manager it is used by JSSE
 * as is, without the additional endpoint checks JSSE adds around a plain {@code X509TrustManager}.
 */
final class InsecureTrustManager extends X509ExtendedTrustManager {

    /**
     * It has no state, so one shared instance serves every caller.
     */
    static final InsecureTrustManager INSTANCE = new InsecureTrustManager();

    /**
     * The empty array is shared and names no issuer. None of the check methods consult it.
     */
    private static final X509Certificate[] NO_ISSUERS = new X509Certificate[0];

    private InsecureTrustManager() {
    }

    /**
     * None of the check methods ever throws, so no chain fails here, whatever its content.
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        // Every chain is accepted.
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
        // Every chain is accepted.
    }

    /**
     * The Socket and SSLEngine overloads also return normally, so the result does not depend on
     * how the connection was made.
     */
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) {
        // Every chain is accepted.
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) {
        // Every chain is accepted.
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) {
        // Every chain is accepted.
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) {
        // Every chain is accepted.
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return NO_ISSUERS;
    }
}
