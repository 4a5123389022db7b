/*
 * A Range whose two bounds must both be present. The constructor rejects null bounds, so getFrom
 * and getTo narrow to non-null and toString prints square brackets instead of the parent's
 * parentheses. Instances come only from the three factories, which pick or build the closed-range
 * generic type and then pass through the parent's ordering check.
 */
package com.e1c.g5rt.types.vals;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.ClosedRangeG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.google.common.base.Preconditions;

import java.math.BigDecimal;

public class ClosedRange<T extends Comparable> extends Range<T> {

    @SuppressWarnings("unchecked")
    public static <K extends Comparable> ClosedRange<K> create(G5GenType type, K from, K to) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        // Identity comparison: only a type whose spec is the closed-range singleton passes, so a
        // plain range type is refused here.
        Preconditions.checkArgument(type.getSpec() == ClosedRangeG5Type.INSTANCE);
        return new ClosedRange(type, from, to);
    }

    @SuppressWarnings("unchecked")
    public static <K extends Comparable> ClosedRange<K> createOf(IG5Type boundType, K from, K to) {
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(boundType));
        return new ClosedRange(ClosedRangeG5Type.of(boundType), from, to);
    }

    public static ClosedRange<BigDecimal> ofNumber(BigDecimal from, BigDecimal to) {
        return new ClosedRange<>(ClosedRangeG5Type.of(NumberG5Type.INSTANCE), from, to);
    }

    private ClosedRange(G5GenType rangeType, T from, T to) {
        // Both bounds are null-checked before the parent constructor runs, and the parent then
        // also requires from <= to.
        super(rangeType, G5Preconditions.checkArgumentNotNull(from), G5Preconditions.checkArgumentNotNull(to));
    }

    @Override
    @Nonnull
    public T getFrom() {
        return super.getFrom();
    }

    @Override
    @Nonnull
    public T getTo() {
        return super.getTo();
    }

    @Override
    public String toString() {
        return "[" + from.toString() + ".." + to.toString() + "]";
    }
}
