/*
 * Stand-in for the ASN.1 runtime of the GOST crypto provider library: UTCTime, formatted and
 * parsed by BouncyCastle.
 */
package com.objsys.asn1j.runtime;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1UTCTime;
import org.bouncycastle.asn1.DERUTCTime;

public class Asn1UTCTime extends Asn1Time {

    private ASN1UTCTime time;

    public Asn1UTCTime() {
    }

    /**
     * Takes the instant of the calendar; it is written in UTC, to the second.
     */
    public void setTime(Calendar calendar) {
        time = new DERUTCTime(calendar.getTime());
    }

    @Override
    Date getDate() throws ParseException {
        if (time == null) {
            throw new ParseException("time is not set", 0);
        }
        return time.getAdjustedDate();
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
        time = ASN1UTCTime.getInstance(primitive);
    }
}
