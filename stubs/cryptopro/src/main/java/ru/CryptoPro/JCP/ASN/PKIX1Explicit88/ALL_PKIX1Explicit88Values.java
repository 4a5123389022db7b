/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (PKIX1Explicit88 module): object
 * identifier values of the module.
 */
package ru.CryptoPro.JCP.ASN.PKIX1Explicit88;

public final class ALL_PKIX1Explicit88Values {

    /** id-aa-signingCertificateV2 (RFC 5035). */
    public static final int[] id_aa_signingCertificateV2 = {1, 2, 840, 113549, 1, 9, 16, 2, 47};

    private ALL_PKIX1Explicit88Values() {
    }
}
