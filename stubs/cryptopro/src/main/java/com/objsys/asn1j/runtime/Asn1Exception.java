/*
 * Stand-in for the ASN.1 runtime of the GOST crypto provider library: an encoding or decoding
 * failure. The real runtime cannot be had from a public registry.
 */
package com.objsys.asn1j.runtime;

public class Asn1Exception extends Exception {

    private static final long serialVersionUID = 1L;

    public Asn1Exception(String message) {
        super(message);
    }

    public Asn1Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
