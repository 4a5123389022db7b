/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (PKIX1Explicit88 module): AlgorithmIdentifier
 * ::= SEQUENCE { algorithm OBJECT IDENTIFIER, parameters ANY OPTIONAL }.
 */
package ru.CryptoPro.JCP.ASN.PKIX1Explicit88;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Null;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Null;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DLSequence;

public class AlgorithmIdentifier extends Asn1Type {

    public Asn1ObjectIdentifier algorithm;
    public Asn1Type parameters;

    public AlgorithmIdentifier() {
    }

    public AlgorithmIdentifier(int[] algorithm) {
        this.algorithm = new Asn1ObjectIdentifier(algorithm);
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        ASN1EncodableVector vector = new ASN1EncodableVector(2);
        vector.add(primitiveOf(algorithm));
        if (parameters != null) {
            vector.add(primitiveOf(parameters));
        }
        return new DLSequence(vector);
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) throws Asn1Exception {
        ASN1Sequence sequence = ASN1Sequence.getInstance(primitive);
        algorithm = decodeInto(new Asn1ObjectIdentifier(), sequence.getObjectAt(0));
        parameters = null;
        if (sequence.size() > 1) {
            ASN1Primitive encoded = sequence.getObjectAt(1).toASN1Primitive();
            parameters = decodeInto(encoded instanceof ASN1Null ? new Asn1Null() : new Asn1OpenType(), encoded);
        }
    }
}
