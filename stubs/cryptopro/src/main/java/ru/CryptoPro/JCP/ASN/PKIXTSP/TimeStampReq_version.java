/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (PKIXTSP module, RFC 3161): the version INTEGER of a TimeStampReq.
 */
package ru.CryptoPro.JCP.ASN.PKIXTSP;

import com.objsys.asn1j.runtime.Asn1BigInteger;

import java.math.BigInteger;

public class TimeStampReq_version extends Asn1BigInteger {

    public TimeStampReq_version(BigInteger value) {
        super(value);
    }
}
