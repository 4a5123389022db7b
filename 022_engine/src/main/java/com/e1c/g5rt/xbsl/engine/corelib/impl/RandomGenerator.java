/*
 * Produces random decimals, integers, bytes and strings from one wrapped java.util.Random, which
 * every method draws from, so a seeded source yields a repeatable sequence. Integer ranges are
 * half-open, and the public integer method shifts the range to start at zero before the private
 * helper draws a value.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.xbsl.engine.corelib.RandomGeneratorG5Type;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Random;

/**
 * Implementation of RandomGenerator object.
 */
public class RandomGenerator implements IG5TypeHolder {

    @SuppressWarnings("UnnecessaryExplicitNumericCast")
    private static final BigInteger INT_MAX = BigInteger.valueOf((long)Integer.MAX_VALUE);

    /**
     * Random holder.
     */
    private final Random random;

    public RandomGenerator(Random random) {
        this.random = random;
    }

    public BigDecimal randomNumber(final BigDecimal from, final BigDecimal to) {
        if (from.equals(BigDecimal.ZERO) && to.equals(BigDecimal.ONE)) {
            // nextDouble lies in [0, 1), which already is the requested range.
            return BigDecimal.valueOf(random.nextDouble());
        }
        final BigDecimal val = BigDecimal.valueOf(random.nextDouble());
        // Scales the draw onto [from, to): for from 2, to 5 and a draw of 0.5 the result is 3 *
        // 0.5 + 2 = 3.5.
        return to.subtract(from).multiply(val).add(from);
    }

    public BigDecimal randomInt(final BigInteger from, final BigInteger to) {
        if (from.equals(BigInteger.ZERO)) {
            return randomInt(to);
        } else {
            // Draws from [0, to - from) and shifts up: from 3 and to 10 give 0..6 plus 3, so 3..9.
            return randomInt(to.subtract(from)).add(new BigDecimal(from));
        }
    }

    /**
     * Generates random int value.
     *
     * @param to the right boundary of interval (exclusive)
     * @return random int value
     */
    private BigDecimal randomInt(BigInteger to) {
        boolean smallerThanInt = to.compareTo(INT_MAX) <= 0;
        if (smallerThanInt) {
            return BigDecimal.valueOf(random.nextInt(to.intValue()));
        }
        BigInteger result;
        do {
            // Draws uniformly below 2^bitLength and retries values at or above to; for to = 2^40
            // the bit length is 41, so about half of the draws are retried.
            result = new BigInteger(to.bitLength(), random);
        } while (result.compareTo(to) >= 0);
        return new BigDecimal(result);
    }

    public ByteString randomBytes(int size) {
        final byte[] buffer = new byte[size];
        random.nextBytes(buffer);
        return ByteString.wrap(buffer);
    }

    public String randomString(int length, String alphabet) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    @Override
    public IG5Type getG5Type() {
        return RandomGeneratorG5Type.INSTANCE;
    }
}
