/*
 * Stand-in for the ASN.1 runtime of the GOST crypto provider library: a value whose type is not
 * known to the decoder (ANY); it keeps the element read and writes it back unchanged.
 */
package com.objsys.asn1j.runtime;

import org.bouncycastle.asn1.ASN1Primitive;

public class Asn1OpenType extends Asn1Type {

    private ASN1Primitive element;

    public Asn1OpenType() {
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        if (element == null) {
            throw new Asn1Exception("open type value is not set");
        }
        return element;
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) {
        element = primitive;
    }
}
