/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (PKIX1Explicit88 module): ESSCertIDv2 ::= SEQUENCE {
 * hashAlgorithm AlgorithmIdentifier, certHash OCTET STRING, issuerSerial IssuerSerial OPTIONAL }
 * (RFC 5035).
 */
package ru.CryptoPro.JCP.ASN.PKIX1Explicit88;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DLSequence;

public class ESSCertIDv2 extends Asn1Type {

    public AlgorithmIdentifier hashAlgorithm;
    public CertHash certHash;
    public IssuerSerial issuerSerial;

    public ESSCertIDv2(AlgorithmIdentifier hashAlgorithm, CertHash certHash, IssuerSerial issuerSerial) {
        this.hashAlgorithm = hashAlgorithm;
        this.certHash = certHash;
        this.issuerSerial = issuerSerial;
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        ASN1EncodableVector vector = new ASN1EncodableVector(3);
        vector.add(primitiveOf(hashAlgorithm));
        vector.add(primitiveOf(certHash));
        if (issuerSerial != null) {
            vector.add(primitiveOf(issuerSerial));
        }
        return new DLSequence(vector);
    }
}
