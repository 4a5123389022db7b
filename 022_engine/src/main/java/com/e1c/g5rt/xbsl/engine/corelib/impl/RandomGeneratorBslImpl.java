/*
 * Validates script arguments, then delegates to RandomGenerator, turning bad bounds, non-integral
 * limits and an empty alphabet into IllegalArgumentG5Exception with a localized message.
 * Generators are built either from an explicit seed or from the environment's secure or ordinary
 * random source.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IRuntimeEnvironment;
import com.e1c.g5rt.xbsl.engine.corelib.IRandomGeneratorBslInterface;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Random;

public class RandomGeneratorBslImpl implements IRandomGeneratorBslInterface<RandomGenerator> {

    public static final RandomGeneratorBslImpl INSTANCE = new RandomGeneratorBslImpl();

    @Override
    public RandomGenerator ctorSeed(long seed) {
        // A java.util.Random with a fixed seed replays the same sequence, so equal seeds give
        // equal results.
        return new RandomGenerator(new Random(seed));
    }

    @Override
    public RandomGenerator ctor(boolean secure, IBslProcess process) {
        final IRuntimeEnvironment env = process.getEnvironment();
        return new RandomGenerator(secure ? env.secureRandom() : env.random());
    }

    @Override
    public BigDecimal randomNumber(RandomGenerator receiver, BigDecimal from, BigDecimal to) {
        // Bounds must strictly increase; equal bounds are rejected because the interval [from, to)
        // would be empty.
        if (to.compareTo(from) <= 0) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.wrong_bounds__0__1(from.toPlainString(),
                    to.toPlainString()));
        } else {
            return receiver.randomNumber(from, to);
        }
    }

    @Override
    public BigDecimal randomInt(RandomGenerator receiver, BigDecimal from, BigDecimal to) {
        if (to.compareTo(from) <= 0) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.wrong_bounds__0__1(from.toPlainString(),
                    to.toPlainString()));
        }
        final BigInteger fromInt;
        try {
            // toBigIntegerExact throws when there is a nonzero fractional part, so 3.0 is accepted
            // as 3 while 2.5 is rejected.
            fromInt = from.toBigIntegerExact();
        } catch (ArithmeticException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.integer_expected(), e);
        }
        final BigInteger toInt;
        try {
            toInt = to.toBigIntegerExact();
        } catch (ArithmeticException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.integer_expected(), e);
        }
        // The upper bound stays exclusive: from 1 and to 4 yield 1, 2 or 3.
        return receiver.randomInt(fromInt, toInt);
    }

    @Override
    public ByteString randomBytes(RandomGenerator receiver, int size) {
        return receiver.randomBytes(size);
    }

    @Override
    public String randomString(RandomGenerator receiver, int length, String alphabet) {
        // An empty alphabet is rejected here because RandomGenerator picks each character with
        // nextInt(alphabet.length()), which needs a positive bound.
        if (alphabet.isEmpty()) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.alphabet_must_not_be_empty());
        } else {
            return receiver.randomString(length, alphabet);
        }
    }
}
