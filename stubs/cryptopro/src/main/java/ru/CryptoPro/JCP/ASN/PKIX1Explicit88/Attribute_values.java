/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (PKIX1Explicit88 module): the SET OF values of an
 * Attribute. The values are decoded by Attribute, which knows their type.
 */
package ru.CryptoPro.JCP.ASN.PKIX1Explicit88;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1Primitive;

public class Attribute_values extends Asn1Type {

    public Asn1Type[] elements;

    public Attribute_values(int size) {
        this.elements = new Asn1Type[size];
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        return setOf(elements);
    }
}
