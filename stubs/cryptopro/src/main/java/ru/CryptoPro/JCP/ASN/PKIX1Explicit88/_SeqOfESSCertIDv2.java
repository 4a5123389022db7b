/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (PKIX1Explicit88 module): SEQUENCE OF ESSCertIDv2.
 */
package ru.CryptoPro.JCP.ASN.PKIX1Explicit88;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1Primitive;

public class _SeqOfESSCertIDv2 extends Asn1Type {

    public ESSCertIDv2[] elements;

    public _SeqOfESSCertIDv2(ESSCertIDv2[] elements) {
        this.elements = elements;
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        return sequenceOf(elements);
    }
}
