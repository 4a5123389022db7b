/*
 * Implements the script string operations on java.lang.String, in a single stateless instance.
 * Range methods first turn the optional To argument into an end position with IndexUtils.getIndex,
 * then check start and end with IndexUtils.checkIndexes before any substring call. Pattern
 * matching, replacing and splitting are passed to G5Pattern, and byte conversion goes through the
 * charset that EncodingG5Enum maps the encoding argument to. The private indexOf does a bounded
 * search that both contains and find rely on.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.collections.impl.G5Array;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.pattern.G5Match;
import com.e1c.g5rt.types.pattern.G5Pattern;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IndexOutOfBoundsG5Exception;
import com.e1c.g5rt.types.vals.func.IG5Func;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.IStringBslInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.stream.Collectors;

/**
 * Singleton adapter for script strings, backed by java.lang.String. Positions are zero-based, and a
 * range "From, To" covers the characters from From up to, not including, To; an omitted To means
 * the end of the string.
 */
public final class StringBslImpl implements IStringBslInterface<String> {
    /**
     * The class holds no state, so this one instance can serve every call.
     */
    public static final StringBslImpl INSTANCE = new StringBslImpl();

    private StringBslImpl() {
    }

    @Override
    public String constructFromBytes(ByteString bytes, Object encoding) {
        // The bytes are decoded with the Java charset that the encoding argument maps to.
        return new String(bytes.toByteArray(), EncodingG5Enum.toJavaCharset(encoding));
    }

    @Override
    public int length(String str) {
        return str.length();
    }

    @Override
    public boolean isEmpty(String str) {
        return str.isEmpty();
    }

    @Override
    public boolean onlyLetters(String str) {
        // The empty check is needed because allMatch is true on an empty stream; the same holds
        // for the two methods below.
        return !str.isEmpty() && str.chars().allMatch(Character::isLetter);
    }

    @Override
    public boolean onlyDigits(String str) {
        return !str.isEmpty() && str.chars().allMatch(Character::isDigit);
    }

    @Override
    public boolean onlyLettersOrDigits(String str) {
        return !str.isEmpty() && str.chars().allMatch(Character::isLetterOrDigit);
    }

    @Override
    public int compareTo(String str, String another, boolean ignoreCase) {
        // Only the sign is reported: -1, 0 or 1.
        int result = ignoreCase ? str.compareToIgnoreCase(another) : str.compareTo(another);
        // For example, for "a" and "c" Java returns -2, which is reported as -1.
        return Integer.signum(result);
    }

    @Override
    public String trimFromBegin(String str) {
        // The strip methods remove whitespace as Character.isWhitespace defines it, not only the
        // characters up to a space that trim removes.
        return str.stripLeading();
    }

    @Override
    public String trimFromEnd(String str) {
        return str.stripTrailing();
    }

    @Override
    public String trim(String str) {
        return str.strip();
    }

    @Override
    public String toUpperCase(String str) {
        // Locale.ROOT keeps the result the same whatever the JVM's default locale is.
        return str.toUpperCase(Locale.ROOT);
    }

    @Override
    public String toLowerCase(String str) {
        return str.toLowerCase(Locale.ROOT);
    }

    @Override
    public String reverse(String str) {
        // StringBuilder.reverse keeps surrogate pairs in their order.
        return new StringBuilder(str).reverse().toString();
    }

    /**
     * The flag is the method's "OnlyFirst" parameter: only the first occurrence is removed.
     */
    @Override
    public String remove(String str, String substring, boolean onlyFirst) {
        // Removal is a replacement with an empty string, so an empty substring leaves str
        // unchanged.
        return replace(str, substring, "", onlyFirst);
    }

    @Override
    public String insert(String str, int offset, String insStr) {
        // The offset is checked as an empty range before the string is split there.
        IndexUtils.checkIndexes(offset, offset, str.length());
        return str.substring(0, offset) + insStr + str.substring(offset);
    }

    @Override
    public String padFromBegin(String str, int targetLength, String leftChar) {
        if (str.length() >= targetLength) {
            return str;
        }
        // The fill string is repeated once for each missing character; for "7" with target 3 and
        // fill "0", the result is "007".
        return leftChar.repeat(targetLength - str.length()) + str;
    }

    @Override
    public String padFromEnd(String str, int targetLength, String rightChar) {
        if (str.length() >= targetLength) {
            return str;
        }
        return str + rightChar.repeat(targetLength - str.length());
    }

    @Override
    public String removeRange(String str, int start, Object length) {
        // For example, "abcdef" with start 1 and To 3 gives "a" + "def" = "adef".
        int end = IndexUtils.getIndex(str.length(), length);
        IndexUtils.checkIndexes(start, end, str.length());
        return str.substring(0, start) + str.substring(end);
    }

    /**
     * The flag is the method's "OnlyFirst" parameter. An empty search string changes nothing.
     */
    @Override
    public String replace(String str, String oldValue, String replacement, boolean onlyFirst) {
        // Without this guard, String.replace with an empty target would insert the replacement
        // between every two characters.
        if (oldValue.isEmpty()) {
            return str;
        }
        if (!onlyFirst) {
            // String.replace works left to right and does not overlap matches.
            return str.replace(oldValue, replacement);
        }
        int idx = str.indexOf(oldValue);
        if (idx < 0) {
            return str;
        }
        // For example, "a-b-c" with "-" replaced by "+" and onlyFirst set gives "a+b-c".
        return str.substring(0, idx) + replacement + str.substring(idx + oldValue.length());
    }

    @Override
    public String replace(String str, G5Pattern pattern, String replacement, int count, IBslProcess process) {
        return pattern.replace(str, replacement, count);
    }

    @Override
    public String replace(String str, G5Pattern pattern, IG5Func<G5Match, String> replacer, int count,
            IBslProcess process) {
        return pattern.replace(str, replacer, count);
    }

    @Override
    public String replaceRange(String str, String replacement, int start, Object length) {
        int end = IndexUtils.getIndex(str.length(), length);
        IndexUtils.checkIndexes(start, end, str.length());
        return str.substring(0, start) + replacement + str.substring(end);
    }

    /**
     * A length past the end of the string gives the whole string.
     */
    @Override
    public String substringFromBegin(String str, int length) {
        // Clamping comes before the check, so only a negative length reaches checkIndexes as an
        // error.
        int end = Math.min(length, str.length());
        IndexUtils.checkIndexes(0, end, str.length());
        return str.substring(0, end);
    }

    @Override
    public String substringFromEnd(String str, int length) {
        int count = Math.min(length, str.length());
        IndexUtils.checkIndexes(0, count, str.length());
        // For example, "hello" with length 3 gives count 3 and substring(2) = "llo".
        return str.substring(str.length() - count);
    }

    @Override
    public String substring(String str, int start, Object length) {
        int end = IndexUtils.getIndex(str.length(), length);
        IndexUtils.checkIndexes(start, end, str.length());
        return str.substring(start, end);
    }

    /**
     * The flag is the method's "IncludeEmpty" parameter, with the same rules as splitting by a
     * pattern: empty parts at the ends or between two delimiters are kept only when it is set.
     */
    @Override
    public IG5Array<String> split(String str, String delimiter, boolean includeEmpty) {
        List<String> parts = new ArrayList<>();
        // An empty delimiter splits nothing: the whole string is the single part, and an empty
        // string yields no part unless includeEmpty is set.
        if (delimiter.isEmpty()) {
            if (!str.isEmpty() || includeEmpty) {
                parts.add(str);
            }
            return G5Array.wrapItems(StringG5Type.typeSet(), parts);
        }
        int start = 0;
        int idx;
        while ((idx = str.indexOf(delimiter, start)) >= 0) {
            // When idx equals start, the part is empty: the string begins with a delimiter or two
            // delimiters are adjacent.
            if (idx != start || includeEmpty) {
                parts.add(str.substring(start, idx));
            }
            // The search resumes after the delimiter, so matches never overlap.
            start = idx + delimiter.length();
        }
        // For example, ",a,,b," split by "," gives ["a","b"], or with includeEmpty
        // ["","a","","b",""]; the last empty part comes from start reaching the length.
        if (start < str.length() || includeEmpty) {
            parts.add(str.substring(start));
        }
        return G5Array.wrapItems(StringG5Type.typeSet(), parts);
    }

    @Override
    public IG5Array<String> split(String str, G5Pattern pattern, boolean includeEmpty, int limit) {
        return pattern.split(str, includeEmpty, limit);
    }

    @Override
    public boolean fullMatch(String str, G5Pattern pattern) {
        return pattern.fullMatch(str);
    }

    @Override
    public boolean contains(String str, String substring, boolean ignoreCase) {
        // An empty substring matches at position 0, so it is always contained.
        return indexOf(str, substring, 0, str.length(), ignoreCase) >= 0;
    }

    @Override
    public boolean contains(String str, G5Pattern pattern) {
        return pattern.contains(str);
    }

    @Override
    public boolean startsWith(String str, String subString, boolean ignoreCase) {
        // regionMatches returns false when subString is longer than str, so no bounds check is
        // needed.
        return str.regionMatches(ignoreCase, 0, subString, 0, subString.length());
    }

    @Override
    public boolean endsWith(String str, String subString, boolean ignoreCase) {
        // When subString is longer than str, the offset is negative and regionMatches returns
        // false.
        return str.regionMatches(ignoreCase, str.length() - subString.length(), subString, 0, subString.length());
    }

    /**
     * Returns the position of the first occurrence inside the range, or -1.
     */
    @Override
    public int find(String str, String subString, int start, Object count) {
        int end = IndexUtils.getIndex(str.length(), count);
        IndexUtils.checkIndexes(start, end, str.length());
        return indexOf(str, subString, start, end, false);
    }

    /**
     * Returns the position of the last occurrence inside the range, or -1.
     */
    @Override
    public int findFromEnd(String str, String subString, int start, Object count) {
        int end = IndexUtils.getIndex(str.length(), count);
        IndexUtils.checkIndexes(start, end, str.length());
        // The search starts at end minus the substring length, so a match must finish by end, and
        // a match found before start is rejected. For example, "abcabc" searched for "bc" with end
        // 4 searches from 2 and finds 1.
        int idx = str.lastIndexOf(subString, end - subString.length());
        return idx >= start ? idx : -1;
    }

    /**
     * Counts occurrences that do not overlap; an empty string occurs nowhere.
     */
    @Override
    public int occurrenceCount(String str, String subString) {
        // Without this guard, the loop below would never advance and would never end.
        if (subString.isEmpty()) {
            return 0;
        }
        int count = 0;
        int idx = str.indexOf(subString);
        while (idx >= 0) {
            count++;
            // Each search resumes after the previous match, so "aaaa" holds "aa" twice, not three
            // times.
            idx = str.indexOf(subString, idx + subString.length());
        }
        return count;
    }

    /**
     * Splits at "\n", "\r\n" or "\r"; a line break at the very end adds no empty line.
     */
    @Override
    public IG5Array<String> getLines(String str) {
        return G5Array.wrapItems(StringG5Type.typeSet(), str.lines().collect(Collectors.toList()));
    }

    @Override
    public String charAt(String str, int index) {
        if (index < 0 || index >= str.length()) {
            // The exception reports the last valid index, which is -1 for an empty string.
            throw new IndexOutOfBoundsG5Exception(index, str.length() - 1);
        }
        // The index counts UTF-16 units, so the result is a single char.
        return String.valueOf(str.charAt(index));
    }

    @Override
    public ByteString toBytes(String str, Object encoding) {
        return ByteString.wrap(str.getBytes(EncodingG5Enum.toJavaCharset(encoding)));
    }

    /**
     * A string longer than the limit is cut so that, with the postfix added, it is exactly the
     * limit long.
     */
    @Override
    public String crop(String str, int length, String ending) {
        if (str.length() <= length) {
            return str;
        }
        // A postfix longer than the limit cannot fit inside the result.
        if (ending.length() > length) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.postfix_length_is_bigger_than_max_length());
        }
        // For example, "abcdefgh" with limit 5 and "..." keeps 2 characters and gives "ab...".
        return str.substring(0, length - ending.length()) + ending;
    }

    @Override
    public Iterator<String> iterator(String str) {
        return new Iterator<String>() {
            // Each call to iterator creates its own position, starting at 0.
            private int position;

            @Override
            public boolean hasNext() {
                return position < str.length();
            }

            @Override
            public String next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return String.valueOf(str.charAt(position++));
            }
        };
    }

    @Override
    public String indexGet(String str, int offset) {
        // Indexing follows charAt, including its bounds error.
        return charAt(str, offset);
    }

    @Override
    public String presentation(String str) {
        return str;
    }

    @Override
    public String toString(String str) {
        return str;
    }

    @Override
    public List<String> bslTestObjects() {
        // Two sample values for tests: a non-empty string and the empty one.
        return Arrays.asList("String", "");
    }

    /**
     * First occurrence of sub that lies wholly within [from, to), or -1.
     */
    private static int indexOf(String str, String sub, int from, int to, boolean ignoreCase) {
        // The loop condition keeps the whole match inside to; with from 0, to 4 and a sub of
        // length 2, i runs from 0 to 2.
        for (int i = from; i + sub.length() <= to; i++) {
            if (str.regionMatches(ignoreCase, i, sub, 0, sub.length())) {
                return i;
            }
        }
        return -1;
    }
}
