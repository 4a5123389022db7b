/*
 * Stand-in for the ASN.1 runtime of the GOST crypto provider library: GeneralizedTime, parsed by
 * BouncyCastle.
 */
package com.objsys.asn1j.runtime;

import java.text.ParseException;
import java.util.Date;

import org.bouncycastle.asn1.ASN1GeneralizedTime;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * This stub has no setter, so only decoding fills the time; while it is unset, getDate and encode
 * throw.
 */
public class Asn1GeneralizedTime extends Asn1Time {

    private ASN1GeneralizedTime time;

    public Asn1GeneralizedTime() {
    }

    @Override
    Date getDate() throws ParseException {
        if (time == null) {
            throw new ParseException("time is not set", 0);
        }
        return time.getDate();
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        if (time == null) {
            throw new Asn1Exception("time is not set");
        }
        return time;
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) {
        time = ASN1GeneralizedTime.getInstance(primitive);
    }
}
