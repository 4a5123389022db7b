/*
 * Stand-in for the ASN.1 runtime of the GOST crypto provider library: OBJECT IDENTIFIER as its
 * arcs, encoded by BouncyCastle.
 */
package com.objsys.asn1j.runtime;

import java.util.Arrays;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;

public class Asn1ObjectIdentifier extends Asn1Type {

    public int[] value;

    public Asn1ObjectIdentifier() {
    }

    public Asn1ObjectIdentifier(int[] value) {
        this.value = value;
    }

    @Override
    protected ASN1Primitive toPrimitive() {
        StringBuilder dotted = new StringBuilder();
        for (int arc : value) {
            if (dotted.length() > 0) {
                dotted.append('.');
            }
            dotted.append(arc);
        }
        return new ASN1ObjectIdentifier(dotted.toString());
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) {
        value = Arrays.stream(ASN1ObjectIdentifier.getInstance(primitive).getId().split("\\."))
                .mapToInt(Integer::parseInt).toArray();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Asn1ObjectIdentifier && Arrays.equals(value, ((Asn1ObjectIdentifier) other).value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }
}
