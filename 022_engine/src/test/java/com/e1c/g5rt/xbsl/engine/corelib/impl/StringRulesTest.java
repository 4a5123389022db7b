/*
 * Fixes the string operations of StringBslImpl and Strings. Positions are zero-based with an
 * exclusive end, and a Skipped end means the end of the string. The tests also cover search inside
 * a range, splitting and lines, replacing, cropping, padding, case-insensitive comparison,
 * template placeholders, join and repeat. Template placeholders must be numbered from zero and
 * must use every argument.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.collections.impl.G5Array;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IndexOutOfBoundsG5Exception;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.engine.runtime.TestBslProcess;
import com.e1c.g5rt.xbsl.engine.util.G5TemplateStringsUtils;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

class StringRulesTest {

    private static final StringBslImpl S = StringBslImpl.INSTANCE;

    /**
     * Copies into a List so that List.equals compares the items in order.
     */
    private static List<Object> items(IG5Array<String> array) {
        return List.copyOf(array.asCollection());
    }

    @Test
    void rangesAreZeroBasedWithExclusiveEnd() {
        // In "Hello", 1 to 3 takes indices 1 and 2, giving "el".
        assertEquals("el", S.substring("Hello", 1, new BigDecimal(3)));
        assertEquals("llo", S.substring("Hello", 2, Skipped.INSTANCE));
        // Removing indices 1 to 3 of "Hello" leaves "Ho"; replaceRange puts "-" in their place.
        assertEquals("Ho", S.removeRange("Hello", 1, new BigDecimal(4)));
        assertEquals("H-o", S.replaceRange("Hello", "-", 1, new BigDecimal(4)));
        assertEquals("He", S.substringFromBegin("Hello", 2));
        // A count longer than the string returns the whole string instead of failing.
        assertEquals("Hello", S.substringFromEnd("Hello", 10));
        // Start after end, an end past the length of five, and charAt at the length all throw
        // IndexOutOfBoundsG5Exception.
        assertThrows(IndexOutOfBoundsG5Exception.class, () -> S.substring("Hello", 3, new BigDecimal(2)));
        assertThrows(IndexOutOfBoundsG5Exception.class, () -> S.substring("Hello", 0, new BigDecimal(6)));
        assertThrows(IndexOutOfBoundsG5Exception.class, () -> S.charAt("Hello", 5));
    }

    @Test
    void searchStaysInsideTheRange() {
        assertEquals(2, S.find("abcabc", "c", 0, Skipped.INSTANCE));
        // Searching from index 3 finds the second "c" at 5.
        assertEquals(5, S.find("abcabc", "c", 3, Skipped.INSTANCE));
        // The exclusive end 2 leaves out index 2, so no "c" is found and the result is -1.
        assertEquals(-1, S.find("abcabc", "c", 0, new BigDecimal(2)));
        // Within [0, 5) the last "c" is at index 2, since the one at 5 is outside.
        assertEquals(2, S.findFromEnd("abcabc", "c", 0, new BigDecimal(5)));
        // Matches do not overlap: "aaaa" holds "aa" twice.
        assertEquals(2, S.occurrenceCount("aaaa", "aa"));
        // A true third argument ignores case, so "LL" is found in "Hello"; with false it is not.
        assertEquals(true, S.contains("Hello", "LL", true));
        assertEquals(false, S.contains("Hello", "LL", false));
        assertEquals(true, S.endsWith("Hello", "LO", true));
    }

    @Test
    void splitReplaceAndCrop() {
        // With false, empty parts are dropped; with true they are kept, including the trailing
        // one.
        assertEquals(List.of("a", "b"), items(S.split("a,,b,", ",", false)));
        assertEquals(List.of("a", "", "b", ""), items(S.split("a,,b,", ",", true)));
        // Both "\r\n" and "\n" end a line, and the final newline adds no empty last line.
        assertEquals(List.of("one", "", "two"), items(S.getLines("one\r\n\ntwo\n")));
        // With true only the first "X" is replaced; remove with false takes every occurrence.
        assertEquals("a-bXc", S.replace("aXbXc", "X", "-", true));
        assertEquals("abc", S.remove("aXbXcX", "X", false));
        // The result including "..." fits in 8 characters: five kept plus three gives "Hello...".
        assertEquals("Hello...", S.crop("Hello world", 8, "..."));
        assertEquals("Hi", S.crop("Hi", 8, "..."));
        // A limit of 2 is shorter than the three-character suffix, so crop rejects it.
        assertThrows(IllegalArgumentG5Exception.class, () -> S.crop("Hello world", 2, "..."));
        assertEquals("007", S.padFromBegin("7", 3, "0"));
        // Ignoring case, "abc" sorts before "ABD" because c precedes d.
        assertEquals(-1, S.compareTo("abc", "ABD", true));
    }

    @Test
    void templatePlaceholdersMustBeNumberedFromZeroWithoutGaps() {
        // $n takes argument n, so "$1 and $0" gives "b and a".
        assertEquals("b and a", G5TemplateStringsUtils.substitute("$1 and $0", List.of("a", "b"), null));
        // With no arguments, "$0" stays as literal text.
        assertEquals("plain $0", Strings.INSTANCE.template("plain $0", List.of(), null));
        // Placeholders that skip $0, or that leave an argument unused, are rejected.
        assertThrows(IllegalArgumentG5Exception.class,
            () -> G5TemplateStringsUtils.substitute("$1 $2", List.of("a", "b"), null));
        assertThrows(IllegalArgumentG5Exception.class,
            () -> G5TemplateStringsUtils.substitute("$0", List.of("a", "b"), null));
    }

    @Test
    void repeatAndJoin() {
        G5Array<Object> parts = G5Array.wrapItems(ObjectG5Type.INSTANCE, List.of("x", new BigDecimal("1.50"), true));
        // Each item is presented: 1.50 becomes "1.5" and the boolean becomes "true".
        assertEquals("x; 1.5; true", Strings.INSTANCE.join(parts, "; ", new TestBslProcess(null)));
        assertEquals("ababab", Strings.INSTANCE.repeat("ab", 3));
        assertEquals("", Strings.INSTANCE.repeat("ab", 0));
        // A repeat count whose result would be too long is rejected rather than attempted.
        assertThrows(IllegalArgumentG5Exception.class, () -> Strings.INSTANCE.repeat("ab", Integer.MAX_VALUE));
    }
}
