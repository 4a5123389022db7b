/*
 * Stand-in for the GOST crypto provider library: an object identifier given as dotted text or as
 * its arcs.
 */
package ru.CryptoPro.JCP.params;

import java.util.Arrays;
import java.util.stream.Collectors;

public class OID {

    public final int[] value;

    public OID(String dotted) {
        try {
            this.value = Arrays.stream(dotted.split("\\.")).mapToInt(Integer::parseInt).toArray();
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not an object identifier: " + dotted, e);
        }
        if (value.length < 2) {
            throw new IllegalArgumentException("not an object identifier: " + dotted);
        }
    }

    public OID(int[] value) {
        this.value = value.clone();
    }

    public boolean eq(int[] other) {
        return Arrays.equals(value, other);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof OID && eq(((OID) other).value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }

    @Override
    public String toString() {
        return Arrays.stream(value).mapToObj(String::valueOf).collect(Collectors.joining("."));
    }
}
