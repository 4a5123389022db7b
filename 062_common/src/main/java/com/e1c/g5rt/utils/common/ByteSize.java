/*
 * Immutable byte count kept as a long between 0 and MAX_VALUE. It is built from bytes, from one
 * larger unit, or from five unit parts, and read back in any unit by integer division. Equality,
 * hashing and ordering all use the byte count alone.
 */
package com.e1c.g5rt.utils.common;

import java.util.Objects;

public class ByteSize implements Comparable<ByteSize>
{
    /**
     * 2^53 - 1 is the largest long that a double holds exactly. Counts above it, or below zero,
     * raise ByteSizeOverflowException.
     */
    public static final long MAX_VALUE = (1L << 53) - 1;
    public static final long MIN_VALUE = 0;

    public static final long KB = 1024;
    public static final long MB = KB * 1024;
    public static final long GB = MB * 1024;
    public static final long TB = GB * 1024;

    private final long value;

    private ByteSize(long value)
    {
        if (value < 0 || value > MAX_VALUE)
        {
            throw new ByteSizeOverflowException(Long.toString(value));
        }

        this.value = value;
    }

    /**
     * Each part is scaled by its unit and the results are added, so (0, 0, 1, 512, 0) gives
     * 1048576 + 524288 = 1572864 bytes. The range check runs on the total.
     */
    public ByteSize(long tb, long gb, long mb, long kb, long b)
    {
        long sum = tb * TB + gb * GB + mb * MB + kb * KB + b;

        if (sum < 0 || sum > MAX_VALUE)
        {
            throw new ByteSizeOverflowException(Long.toString(sum));
        }

        this.value = sum;
    }

    public static ByteSize fromBytes(long value)
    {
        return new ByteSize(value);
    }

    public static ByteSize fromKBytes(long value)
    {
        return fromBytes(value * KB);
    }

    public static ByteSize fromMBytes(long value)
    {
        return fromBytes(value * MB);
    }

    public static ByteSize fromGBytes(long value)
    {
        return fromBytes(value * GB);
    }

    public static ByteSize fromTBytes(long value)
    {
        return fromBytes(value * TB);
    }

    public long inBytes()
    {
        return value;
    }

    /**
     * Division truncates, so 1536 bytes reads as 1 KB.
     */
    public long inKBytes()
    {
        return value / KB;
    }

    public long inMBytes()
    {
        return value / MB;
    }

    public long inGBytes()
    {
        return value / GB;
    }

    public long inTBytes()
    {
        return value / TB;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (!(o instanceof ByteSize))
        {
            return false;
        }

        ByteSize byteSize = (ByteSize)o;
        return value == byteSize.value;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(value);
    }

    @Override
    public int compareTo(ByteSize o)
    {
        return Long.compare(value, o.value);
    }
}
