/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (PKIX1Explicit88 module): Attribute ::= SEQUENCE {
 * type OBJECT IDENTIFIER, values SET OF ANY }. Values are decoded by their attribute type: content
 * type, message digest, signing time and signature time-stamp token; any other stays an open type.
 */
package ru.CryptoPro.JCP.ASN.PKIX1Explicit88;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1ObjectIdentifier;
import com.objsys.asn1j.runtime.Asn1OctetString;
import com.objsys.asn1j.runtime.Asn1OpenType;
import com.objsys.asn1j.runtime.Asn1Type;

import java.util.Arrays;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;

import ru.CryptoPro.JCP.ASN.PKIXTSP.TimeStampToken;

public class Attribute extends Asn1Type {

    private static final int[] CONTENT_TYPE = {1, 2, 840, 113549, 1, 9, 3};
    private static final int[] MESSAGE_DIGEST = {1, 2, 840, 113549, 1, 9, 4};
    private static final int[] SIGNING_TIME = {1, 2, 840, 113549, 1, 9, 5};
    private static final int[] TIME_STAMP_TOKEN = {1, 2, 840, 113549, 1, 9, 16, 2, 14};

    public Asn1ObjectIdentifier type;
    public Attribute_values values;

    public Attribute() {
    }

    public Attribute(int[] type, Attribute_values values) {
        this.type = new Asn1ObjectIdentifier(type);
        this.values = values;
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        return sequenceOf(type, values);
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) throws Asn1Exception {
        ASN1Sequence sequence = ASN1Sequence.getInstance(primitive);
        type = decodeInto(new Asn1ObjectIdentifier(), sequence.getObjectAt(0));
        ASN1Set set = ASN1Set.getInstance(sequence.getObjectAt(1));
        values = new Attribute_values(set.size());
        for (int i = 0; i < set.size(); i++) {
            values.elements[i] = decodeInto(newValue(), set.getObjectAt(i));
        }
    }

    private Asn1Type newValue() {
        if (Arrays.equals(type.value, CONTENT_TYPE)) {
            return new Asn1ObjectIdentifier();
        } else if (Arrays.equals(type.value, MESSAGE_DIGEST)) {
            return new Asn1OctetString();
        } else if (Arrays.equals(type.value, SIGNING_TIME)) {
            return new Time();
        } else if (Arrays.equals(type.value, TIME_STAMP_TOKEN)) {
            return new TimeStampToken();
        }
        return new Asn1OpenType();
    }
}
