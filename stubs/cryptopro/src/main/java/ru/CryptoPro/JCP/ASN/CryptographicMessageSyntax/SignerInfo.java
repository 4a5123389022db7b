/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (CryptographicMessageSyntax
 * module, RFC 5652): SignerInfo ::= SEQUENCE { version CMSVersion, sid SignerIdentifier,
 * digestAlgorithm DigestAlgorithmIdentifier, signedAttrs [0] IMPLICIT SignedAttributes OPTIONAL,
 * signatureAlgorithm SignatureAlgorithmIdentifier, signature SignatureValue, unsignedAttrs [1]
 * IMPLICIT UnsignedAttributes OPTIONAL }.
 */
package ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DLSequence;
import org.bouncycastle.asn1.DLTaggedObject;

public class SignerInfo extends Asn1Type {

    public CMSVersion version;
    public SignerIdentifier sid;
    public DigestAlgorithmIdentifier digestAlgorithm;
    public SignedAttributes signedAttrs;
    public SignatureAlgorithmIdentifier signatureAlgorithm;
    public SignatureValue signature;
    public UnsignedAttributes unsignedAttrs;

    public SignerInfo() {
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        ASN1EncodableVector vector = new ASN1EncodableVector(7);
        vector.add(primitiveOf(version));
        vector.add(primitiveOf(sid));
        vector.add(primitiveOf(digestAlgorithm));
        if (signedAttrs != null) {
            vector.add(new DLTaggedObject(false, 0, primitiveOf(signedAttrs)));
        }
        vector.add(primitiveOf(signatureAlgorithm));
        vector.add(primitiveOf(signature));
        if (unsignedAttrs != null) {
            vector.add(new DLTaggedObject(false, 1, primitiveOf(unsignedAttrs)));
        }
        return new DLSequence(vector);
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) throws Asn1Exception {
        ASN1Sequence sequence = ASN1Sequence.getInstance(primitive);
        int index = 0;
        version = decodeInto(new CMSVersion(), sequence.getObjectAt(index++));
        sid = decodeInto(new SignerIdentifier(), sequence.getObjectAt(index++));
        digestAlgorithm = decodeInto(new DigestAlgorithmIdentifier(), sequence.getObjectAt(index++));
        signedAttrs = null;
        if (sequence.getObjectAt(index) instanceof ASN1TaggedObject) {
            signedAttrs = decodeInto(new SignedAttributes(0),
                    ASN1Set.getInstance((ASN1TaggedObject) sequence.getObjectAt(index++), false));
        }
        signatureAlgorithm = decodeInto(new SignatureAlgorithmIdentifier(), sequence.getObjectAt(index++));
        signature = decodeInto(new SignatureValue(), sequence.getObjectAt(index++));
        unsignedAttrs = null;
        if (index < sequence.size()) {
            unsignedAttrs = decodeInto(new UnsignedAttributes(0),
                    ASN1Set.getInstance((ASN1TaggedObject) sequence.getObjectAt(index), false));
        }
    }
}
