/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (CryptographicMessageSyntax
 * module, RFC 5652): DigestAlgorithmIdentifiers ::= SET OF DigestAlgorithmIdentifier.
 */
package ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;

public class DigestAlgorithmIdentifiers extends Asn1Type {

    public DigestAlgorithmIdentifier[] elements;

    public DigestAlgorithmIdentifiers(int size) {
        this.elements = new DigestAlgorithmIdentifier[size];
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        return setOf(elements);
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) throws Asn1Exception {
        ASN1Set set = ASN1Set.getInstance(primitive);
        elements = new DigestAlgorithmIdentifier[set.size()];
        for (int i = 0; i < elements.length; i++) {
            elements[i] = decodeInto(new DigestAlgorithmIdentifier(), set.getObjectAt(i));
        }
    }
}
