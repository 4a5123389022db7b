/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (CryptographicMessageSyntax
 * module, RFC 5652): SignedAttributes ::= SET OF Attribute. With needSortSignedAttributes the
 * attributes are written in DER order (sorted by their encodings), else in the order of elements,
 * which keeps the order they were read in.
 */
package ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERSet;

import ru.CryptoPro.JCP.ASN.PKIX1Explicit88.Attribute;

public class SignedAttributes extends Asn1Type {

    public Attribute[] elements;
    public boolean needSortSignedAttributes = true;

    public SignedAttributes(int size) {
        this.elements = new Attribute[size];
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        return needSortSignedAttributes ? new DERSet(vectorOf(elements)) : setOf(elements);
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
