/*
 * Exposes ByteSize to scripts. Factory methods build a value from several units or from one unit,
 * and accessors convert it back to a count in a chosen unit. Every factory runs through check, so
 * an overflow inside ByteSize reaches the script as IllegalArgumentG5Exception rather than
 * ByteSizeOverflowException. Accessors and toString delegate directly to ByteSize and
 * ByteSizeUtils.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.utils.ByteSizeUtils;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.utils.common.ByteSize;
import com.e1c.g5rt.utils.common.ByteSizeOverflowException;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.engine.corelib.IByteSizeBslInterface;
import com.google.common.collect.ImmutableList;

import java.util.List;

import java8.util.function.Supplier;

public class ByteSizeBslImpl implements IByteSizeBslInterface<ByteSize> {
    public static final ByteSizeBslImpl INSTANCE = new ByteSizeBslImpl();

    /**
     * Arguments go to the ByteSize constructor in the same tb, gb, mb, kb, b order. How they
     * combine is decided there, and an overflowing total is reported through check.
     */
    @Override
    public ByteSize constructor(long tb, long gb, long mb, long kb, long b) {
        return check(() -> new ByteSize(tb, gb, mb, kb, b));
    }

    @Override
    public ByteSize fromBytes(long bytes) {
        return check(() -> ByteSize.fromBytes(bytes));
    }

    @Override
    public ByteSize fromKBytes(long kBytes) {
        return check(() -> ByteSize.fromKBytes(kBytes));
    }

    @Override
    public ByteSize fromMBytes(long mBytes) {
        return check(() -> ByteSize.fromMBytes(mBytes));
    }

    @Override
    public ByteSize fromGBytes(long gBytes) {
        return check(() -> ByteSize.fromGBytes(gBytes));
    }

    @Override
    public ByteSize fromTBytes(long tBytes) {
        return check(() -> ByteSize.fromTBytes(tBytes));
    }

    @Override
    public long inTBytes(ByteSize receiver) {
        return receiver.inTBytes();
    }

    /**
     * Always formats with the English alias, so the text does not depend on the script process's
     * language.
     */
    @Override
    public String toString(ByteSize receiver) {
        return ByteSizeUtils.getByteSizeLiteral(receiver, LangAlias.English);
    }

    @Override
    public long inBytes(ByteSize receiver) {
        return receiver.inBytes();
    }

    @Override
    public long inKBytes(ByteSize receiver) {
        return receiver.inKBytes();
    }

    @Override
    public long inMBytes(ByteSize receiver) {
        return receiver.inMBytes();
    }

    @Override
    public long inGBytes(ByteSize receiver) {
        return receiver.inGBytes();
    }

    @Override
    public List<ByteSize> getTestObjects() {
        return ImmutableList.of(
                ByteSize.fromBytes(0),
                ByteSize.fromBytes(1024)
        );
    }

    /**
     * Runs the supplier and translates only ByteSizeOverflowException, keeping it as the cause.
     * Any other exception passes through unchanged.
     */
    private static <T> T check(Supplier<T> result) {
        try {
            return result.get();
        } catch (ByteSizeOverflowException ex) {
            throw new IllegalArgumentG5Exception(ex);
        }
    }
}
