/*
 * Stand-in for the ASN.1 runtime of the GOST crypto provider library: the time types (UTCTime,
 * GeneralizedTime), read as a UTC calendar.
 */
package com.objsys.asn1j.runtime;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public abstract class Asn1Time extends Asn1Type {

    abstract Date getDate() throws ParseException;

    public Calendar getTime() throws Asn1Exception {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        try {
            calendar.setTime(getDate());
        } catch (ParseException | IllegalStateException e) {
            throw new Asn1Exception("malformed time: " + e.getMessage(), e);
        }
        return calendar;
    }
}
