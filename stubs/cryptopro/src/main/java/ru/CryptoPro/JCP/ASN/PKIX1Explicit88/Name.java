/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (PKIX1Explicit88 module): Name (an RDNSequence).
 * The structure is checked by BouncyCastle on decoding and the name is written back as read.
 */
package ru.CryptoPro.JCP.ASN.PKIX1Explicit88;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.x500.X500Name;

public class Name extends Asn1Type {

    private ASN1Primitive name;

    public Name() {
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        if (name == null) {
            throw new Asn1Exception("name is not set");
        }
        return name;
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) {
        X500Name.getInstance(primitive);
        name = primitive;
    }
}
