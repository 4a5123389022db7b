/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (CryptographicMessageSyntax
 * module, RFC 5652): ContentInfo ::= SEQUENCE { contentType ContentType, content [0] EXPLICIT ANY
 * DEFINED BY contentType }. Signed-data content is decoded as SignedData; other content is kept as
 * read.
 */
package ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DLSequence;
import org.bouncycastle.asn1.DLTaggedObject;

/**
 * In this stub, content decodes as SignedData only for the signed-data type and as a kept open
 * type otherwise; a null content is left out when encoding, and a one-element sequence decodes
 * with null content.
 */
public class ContentInfo extends Asn1Type {

    private static final Asn1ObjectIdentifier SIGNED_DATA = new Asn1ObjectIdentifier(
            new int[] {1, 2, 840, 113549, 1, 7, 2});

    public Asn1ObjectIdentifier contentType;
    public Asn1Type content;

    public ContentInfo() {
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        ASN1EncodableVector vector = new ASN1EncodableVector(2);
        vector.add(primitiveOf(contentType));
        if (content != null) {
            vector.add(new DLTaggedObject(true, 0, primitiveOf(content)));
        }
        return new DLSequence(vector);
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) throws Asn1Exception {
        ASN1Sequence sequence = ASN1Sequence.getInstance(primitive);
        contentType = decodeInto(new Asn1ObjectIdentifier(), sequence.getObjectAt(0));
        content = null;
        if (sequence.size() > 1) {
            ASN1TaggedObject tagged = ASN1TaggedObject.getInstance(sequence.getObjectAt(1));
            content = decodeInto(SIGNED_DATA.equals(contentType) ? new SignedData() : new Asn1OpenType(),
                    tagged.getExplicitBaseObject());
        }
    }
}
