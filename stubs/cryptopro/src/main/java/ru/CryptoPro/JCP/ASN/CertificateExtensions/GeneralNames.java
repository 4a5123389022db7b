/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (CertificateExtensions
 * module): GeneralNames ::= SEQUENCE OF GeneralName.
 */
package ru.CryptoPro.JCP.ASN.CertificateExtensions;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1Primitive;

public class GeneralNames extends Asn1Type {

    public GeneralName[] elements;

    public GeneralNames(GeneralName[] elements) {
        this.elements = elements;
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        return sequenceOf(elements);
    }
}
