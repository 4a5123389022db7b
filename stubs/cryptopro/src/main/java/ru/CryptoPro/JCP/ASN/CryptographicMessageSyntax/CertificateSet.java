/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (CryptographicMessageSyntax
 * module, RFC 5652): CertificateSet ::= SET OF CertificateChoices, written in the order given.
 */
package ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;

public class CertificateSet extends Asn1Type {

    public CertificateChoices[] elements;

    public CertificateSet(CertificateChoices[] elements) {
        this.elements = elements;
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        return setOf(elements);
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) throws Asn1Exception {
        ASN1Set set = ASN1Set.getInstance(primitive);
        elements = new CertificateChoices[set.size()];
        for (int i = 0; i < elements.length; i++) {
            elements[i] = decodeInto(new CertificateChoices(), set.getObjectAt(i));
        }
    }
}
