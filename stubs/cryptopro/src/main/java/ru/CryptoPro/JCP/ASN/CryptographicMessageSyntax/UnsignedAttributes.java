/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (CryptographicMessageSyntax
 * module, RFC 5652): UnsignedAttributes ::= SET OF Attribute, written in the order given.
 */
package ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;

import ru.CryptoPro.JCP.ASN.PKIX1Explicit88.Attribute;

public class UnsignedAttributes extends Asn1Type {

    public Attribute[] elements;

    public UnsignedAttributes(int size) {
        this.elements = new Attribute[size];
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        return setOf(elements);
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) throws Asn1Exception {
        ASN1Set set = ASN1Set.getInstance(primitive);
        elements = new Attribute[set.size()];
        for (int i = 0; i < elements.length; i++) {
            elements[i] = decodeInto(new Attribute(), set.getObjectAt(i));
        }
    }
}
