/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (PKIXTSP module, RFC 3161): MessageImprint ::= SEQUENCE { hashAlgorithm AlgorithmIdentifier, hashedMessage
 * OCTET STRING }.
 */
package ru.CryptoPro.JCP.ASN.PKIXTSP;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1Primitive;

import ru.CryptoPro.JCP.ASN.PKIX1Explicit88.AlgorithmIdentifier;

public class MessageImprint extends Asn1Type {

    public AlgorithmIdentifier hashAlgorithm;
    public Asn1OctetString hashedMessage;

    public MessageImprint(AlgorithmIdentifier hashAlgorithm, byte[] hashedMessage) {
        this.hashAlgorithm = hashAlgorithm;
        this.hashedMessage = new Asn1OctetString(hashedMessage);
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        return sequenceOf(hashAlgorithm, hashedMessage);
    }
}
