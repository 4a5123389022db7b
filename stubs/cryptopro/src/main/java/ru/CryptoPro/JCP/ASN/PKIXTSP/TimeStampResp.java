/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (PKIXTSP module, RFC 3161): TimeStampResp ::= SEQUENCE { status PKIStatusInfo, timeStampToken
 * TimeStampToken OPTIONAL }.
 */
package ru.CryptoPro.JCP.ASN.PKIXTSP;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

public class TimeStampResp extends Asn1Type {

    public PKIStatusInfo status;
    public TimeStampToken timeStampToken;

    public TimeStampResp() {
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) throws Asn1Exception {
        ASN1Sequence sequence = ASN1Sequence.getInstance(primitive);
        status = decodeInto(new PKIStatusInfo(), sequence.getObjectAt(0));
        timeStampToken = sequence.size() > 1 ? decodeInto(new TimeStampToken(), sequence.getObjectAt(1)) : null;
    }
}
