/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (CryptographicMessageSyntax
 * module, RFC 5652): EncapsulatedContentInfo ::= SEQUENCE { eContentType ContentType, eContent [0]
 * EXPLICIT OCTET STRING OPTIONAL }.
 */
package ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DLSequence;
import org.bouncycastle.asn1.DLTaggedObject;

public class EncapsulatedContentInfo extends Asn1Type {

    public Asn1ObjectIdentifier eContentType;
    public Asn1OctetString eContent;

    public EncapsulatedContentInfo() {
    }

    public EncapsulatedContentInfo(Asn1ObjectIdentifier eContentType, Asn1OctetString eContent) {
        this.eContentType = eContentType;
        this.eContent = eContent;
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        ASN1EncodableVector vector = new ASN1EncodableVector(2);
        vector.add(primitiveOf(eContentType));
        if (eContent != null) {
            vector.add(new DLTaggedObject(true, 0, primitiveOf(eContent)));
        }
        return new DLSequence(vector);
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) throws Asn1Exception {
        ASN1Sequence sequence = ASN1Sequence.getInstance(primitive);
        eContentType = decodeInto(new Asn1ObjectIdentifier(), sequence.getObjectAt(0));
        eContent = null;
        if (sequence.size() > 1) {
            ASN1TaggedObject tagged = ASN1TaggedObject.getInstance(sequence.getObjectAt(1));
            eContent = decodeInto(new Asn1OctetString(), tagged.getExplicitBaseObject());
        }
    }
}
