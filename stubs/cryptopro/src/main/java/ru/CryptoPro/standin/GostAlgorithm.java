/*
 * Stand-in for the GOST crypto provider library: the GOST R 34.10/34.11 algorithms its providers
 * offer, under the names and object identifiers the callers use, with the BouncyCastle algorithm
 * that does the work.
 */
package ru.CryptoPro.standin;

public enum GostAlgorithm {

    GOST_2001("GOST3410EL", "1.2.643.2.2.19", "ECGOST3410", "GostR3410-2001-CryptoPro-A",
            "GOST3411", "1.2.643.2.2.9", "GOST3411",
            "GOST3411withGOST3410EL", "1.2.643.2.2.3", "GOST3411WITHECGOST3410"),
    GOST_2012_256("GOST3410_2012_256", "1.2.643.7.1.1.1.1", "ECGOST3410-2012", "Tc26-Gost-3410-12-256-paramSetA",
            "GOST3411_2012_256", "1.2.643.7.1.1.2.2", "GOST3411-2012-256",
            "GOST3411_2012_256withGOST3410_2012_256", "1.2.643.7.1.1.3.2", "GOST3411-2012-256WITHECGOST3410-2012-256"),
    GOST_2012_512("GOST3410_2012_512", "1.2.643.7.1.1.1.2", "ECGOST3410-2012", "Tc26-Gost-3410-12-512-paramSetA",
            "GOST3411_2012_512", "1.2.643.7.1.1.2.3", "GOST3411-2012-512",
            "GOST3411_2012_512withGOST3410_2012_512", "1.2.643.7.1.1.3.3", "GOST3411-2012-512WITHECGOST3410-2012-512");

    public final String keyAlgorithm;
    public final String keyOid;
    final String bcKeyAlgorithm;
    final String defaultParameterSet;
    public final String digestName;
    public final String digestOid;
    final String bcDigestName;
    public final String signatureName;
    public final String signatureOid;
    final String bcSignatureName;

    GostAlgorithm(String keyAlgorithm, String keyOid, String bcKeyAlgorithm, String defaultParameterSet,
            String digestName, String digestOid, String bcDigestName,
            String signatureName, String signatureOid, String bcSignatureName) {
        this.keyAlgorithm = keyAlgorithm;
        this.keyOid = keyOid;
        this.bcKeyAlgorithm = bcKeyAlgorithm;
        this.defaultParameterSet = defaultParameterSet;
        this.digestName = digestName;
        this.digestOid = digestOid;
        this.bcDigestName = bcDigestName;
        this.signatureName = signatureName;
        this.signatureOid = signatureOid;
        this.bcSignatureName = bcSignatureName;
    }
}
