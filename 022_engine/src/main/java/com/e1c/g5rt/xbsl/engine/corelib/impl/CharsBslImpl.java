/*
 * Backs the script's character utility object. A single Chars holder stands for that object and
 * carries its G5 type, while CharsBslImpl implements the operations; each takes the holder as a
 * receiver and ignores it. Every predicate first requires a one-character string, then tests that
 * character.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.engine.corelib.CharsG5Type;
import com.e1c.g5rt.xbsl.engine.corelib.ICharsBslInterface;
import com.google.common.base.CharMatcher;

import java.math.BigDecimal;

public final class CharsBslImpl implements ICharsBslInterface<CharsBslImpl.Chars> {
    public static final CharsBslImpl INSTANCE = new CharsBslImpl();

    private CharsBslImpl() {
    }

    @Override
    public Chars getInstance() {
        return Chars.INSTANCE;
    }

    /**
     * intValueExact throws ArithmeticException for a fractional number or one outside int. That
     * case and a value outside 0..65535, the range of a Java char, give the same interval error.
     * For example, 65 gives "A", while 65.5 and 70000 are rejected.
     */
    @Override
    public String byCode(Chars thisRef, BigDecimal number) {
        try {
            int value = number.intValueExact();
            if (value < 0 || value > 65535) {
                throw new IllegalArgumentG5Exception(IMessageList.Messages.char_num_is_not_in_interval(number.toPlainString()));
            }
            return Character.toString((char) value);
        } catch (ArithmeticException e) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.char_num_is_not_in_interval(number.toPlainString()), e);
        }
    }

    @Override
    public int getCode(Chars thisRef, String character) {
        checkIsChar(character);
        return character.charAt(0);
    }

    @Override
    public boolean isDigit(Chars thisRef, String character) {
        checkIsChar(character);
        return Character.isDigit(character.charAt(0));
    }

    @Override
    public boolean isLetter(Chars thisRef, String character) {
        checkIsChar(character);
        return Character.isLetter(character.charAt(0));
    }

    /**
     * Uses isAlphabetic rather than isLetter for the letter test, so characters that are
     * alphabetic but not letters also pass.
     */
    @Override
    public boolean isLetterOrDigit(Chars thisRef, String character) {
        checkIsChar(character);
        return Character.isDigit(character.charAt(0)) || Character.isAlphabetic(character.charAt(0));
    }

    /**
     * Uses Guava's Unicode whitespace definition instead of Character.isWhitespace, so a no-break
     * space counts as whitespace here.
     */
    @Override
    public boolean isWhitespace(Chars thisRef, String character) {
        checkIsChar(character);
        char c = character.charAt(0);
        return CharMatcher.whitespace().matches(c);
    }

    @Override
    public boolean IsUpperCase(Chars thisRef, String character) {
        checkIsChar(character);
        return Character.isUpperCase(character.charAt(0));
    }

    @Override
    public boolean IsLowerCase(Chars thisRef, String character) {
        checkIsChar(character);
        return Character.isLowerCase(character.charAt(0));
    }

    /**
     * Length counts UTF-16 units, so an empty string is rejected. A character outside the basic
     * plane is rejected too, because it is stored as a surrogate pair of length 2.
     */
    private static void checkIsChar(String str) {
        if (str.length() != 1) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.expected_single_char_string());
        }
    }

    static final class Chars implements IG5TypeHolder {
        public static final Chars INSTANCE = new Chars();

        @Override
        public IG5Type getG5Type() {
            return CharsG5Type.INSTANCE;
        }
    }
}
