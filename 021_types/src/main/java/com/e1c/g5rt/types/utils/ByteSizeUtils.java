/*
 * Converts between byte-size literals such as "1gb512mb" and ByteSize objects, accepting English
 * or Russian unit suffixes. Parsing scans number-and-unit segments and sums them using binary
 * multipliers. Units must appear in descending order, each at most once, and any unconsumed text
 * rejects the literal. Formatting divides greedily from terabytes down and omits zero parts.
 */
package com.e1c.g5rt.types.utils;

import com.e1c.g5rt.utils.common.ByteSize;
import com.e1c.g5rt.utils.common.ByteSizeOverflowException;
import com.e1c.g5rt.utils.common.LangAlias;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Byte size utilities. */
public class ByteSizeUtils {

    /** Max byte size. */
    public static final ByteSize MAX_G5_BYTESIZE = ByteSize.fromBytes(9_007_199_254_740_991L);

    /** Min byte size. */
    public static final ByteSize MIN_G5_BYTESIZE = ByteSize.fromBytes(0);

    /** Zero byte size. */
    public static final ByteSize ZERO_G5_BYTESIZE = ByteSize.fromBytes(0);

    /**
     * Each match is a digit run followed by a non-digit run, so a space inside or after a unit
     * becomes part of the unit text and fails the switch.
     */
    private static final Pattern BYTE_SIZE_PATTERN = Pattern.compile("(\\d+)(\\D+)");

    /** Returns a byte size object associated with a byte size literal.
     * An exception is thrown if a byte size literal is invalid or has an incorrect form.
     */
    public static ByteSize parseByteSize(String value) {
        // Without this check an empty string would match nothing, pass the length test and parse
        // as zero bytes.
        if (value.isEmpty())
            throw new IllegalArgumentException(IMessageList.Messages.bad_byte_size_format__0(value));

        try {
            var m = BYTE_SIZE_PATTERN.matcher(value);
            // The value -1 marks a unit as not yet seen; checkNotSet relies on this sentinel.
            var tb = -1L;
            var gb = -1L;
            var mb = -1L;
            var kb = -1L;
            var b = -1L;
            var bytes = 0L;
            var matched = 0;
            while (m.find()) {
                // find() may skip text it cannot match, so summing match lengths and comparing
                // against the input length detects gaps. For "x1kb", 3 is less than 4, so it is
                // rejected.
                matched += m.group(0).length();
                var val = Long.parseLong(m.group(1));
                // Lower-casing lets "GB" or "Гб" match the same cases as "gb".
                var part = m.group(2).toLowerCase();
                switch (part) {
                    case "тб", "tb" -> {
                        // Checking this unit together with every smaller one rejects both repeats
                        // and ascending order. For "1mb2gb", mb is already set when gb arrives, so
                        // it throws.
                        checkNotSet(value, tb, gb, mb, kb, b);
                        tb = val;
                        bytes += val * 1099511627776L;
                    }
                    case "гб", "gb" -> {
                        checkNotSet(value, gb, mb, kb, b);
                        gb = val;
                        // For "1gb512mb", the total is 1073741824 + 512 * 1048576 = 1610612736
                        // bytes.
                        bytes += val * 1073741824L;
                    }
                    case "мб", "mb" -> {
                        checkNotSet(value, mb, kb, b);
                        mb = val;
                        bytes += val * 1048576L;
                    }
                    case "кб", "kb" -> {
                        checkNotSet(value, kb, b);
                        kb = val;
                        bytes += val * 1024L;
                    }
                    case "б", "b" -> {
                        checkNotSet(value, b);
                        b = val;
                        bytes += val;
                    }
                    default -> throw new IllegalArgumentException(IMessageList.Messages.unknown_byte_size_segment__0(part));
                }
            }
            if (matched < value.length())
                throw new IllegalArgumentException(IMessageList.Messages.bad_byte_size_format__0(value));
            return ByteSize.fromBytes(bytes);
        } catch (ByteSizeOverflowException | NumberFormatException e) {
            // NumberFormatException arises when a digit run exceeds the long range. Both failures
            // are reported as a value that is too long.
            throw new IllegalArgumentException(IMessageList.Messages.byte_size_value_too_long(), e);
        }
    }

    /** Returns a byte size literal associated with a byte size object. */
    public static String getByteSizeLiteral(ByteSize byteSize, LangAlias alias) {
        // Only LangAlias.Russian selects Cyrillic suffixes; any other alias gets English ones.
        boolean rus = alias == LangAlias.Russian;
        long bytes = byteSize.inBytes();

        // Zero would otherwise produce an empty string, because every part is omitted.
        if (bytes == 0)
            return rus ? "0кб" : "0kb";

        var result = new StringBuilder();
        // For 1610612736 the result is 0 tb, then 1 gb with a remainder of 536870912, which gives
        // 512 mb and the literal "1gb512mb". That literal parses back to the same value.
        var tb = bytes / 1099511627776L;
        bytes %= 1099511627776L;
        result.append(getPart(tb, rus ? "тб" : "tb"));
        var gb = bytes / 1073741824L;
        bytes %= 1073741824L;
        result.append(getPart(gb, rus ? "гб" : "gb"));
        var mb = bytes / 1048576L;
        bytes %= 1048576L;
        result.append(getPart(mb, rus ? "мб" : "mb"));
        var kb = bytes / 1024L;
        bytes %= 1024L;
        result.append(getPart(kb, rus ? "кб" : "kb"));
        result.append(getPart(bytes, rus ? "б" : "b"));
        return result.toString();
    }

    private static String getPart(long value, String unit) {
        return value == 0 ? "" : "" + value + unit;
    }

    private static void checkNotSet(String value, long... parts) {
        // Any entry other than -1 means that unit was already parsed.
        for (long part: parts) {
            if (part != -1)
                throw new IllegalArgumentException(IMessageList.Messages.bad_byte_size_format__0(value));
        }
    }

}
