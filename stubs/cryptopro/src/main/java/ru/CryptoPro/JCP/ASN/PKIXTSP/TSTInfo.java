/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (PKIXTSP module, RFC 3161): TSTInfo, the content of a time-stamp token. BouncyCastle checks the structure;
 * the generation time is kept.
 */
package ru.CryptoPro.JCP.ASN.PKIXTSP;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1Primitive;

public class TSTInfo extends Asn1Type {

    public Asn1GeneralizedTime genTime;

    public TSTInfo() {
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) throws Asn1Exception {
        genTime = decodeInto(new Asn1GeneralizedTime(),
                org.bouncycastle.asn1.tsp.TSTInfo.getInstance(primitive).getGenTime());
    }
}
