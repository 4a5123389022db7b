/*
 * Stand-in for the TLS part of the GOST crypto provider library. The stand-in brings no TLS of its
 * own: connections use the JDK's JSSE, so the default for checking certificate revocation online
 * (through CRL distribution points) is JSSE's own switch, the com.sun.security.enableCRLDP system
 * property.
 */
package ru.CryptoPro.ssl.util;

public final class TLSSettings {

    private TLSSettings() {
    }

    public static boolean getDefaultCRLRevocationOnline() {
        return Boolean.parseBoolean(System.getProperty("com.sun.security.enableCRLDP"));
    }
}
