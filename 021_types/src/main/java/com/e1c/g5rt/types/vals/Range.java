/*
 * Range value over a Comparable bound type, where a null bound means that side is open. The
 * constructor enforces from <= to when both bounds are set. contains tests a point or a whole
 * range, intersects builds on contains, and a private compare orders bounds with null handled per
 * side. Equality and hashing look only at the two bounds.
 */
package com.e1c.g5rt.types.vals;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.base.RangeG5Type;
import com.google.common.base.Preconditions;

import java.util.Objects;

public class Range<T extends Comparable> implements IG5TypeHolder {

    public static <K extends Comparable> Range<K> create(G5GenType type, @Nullable K from, @Nullable K to) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == RangeG5Type.INSTANCE);
        return new Range<>(type, from, to);
    }

    @SuppressWarnings("unchecked")
    public static <K extends Comparable> Range<K> createOf(IG5Type boundType, @Nullable K from, @Nullable K to) {
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(boundType));
        return new Range(RangeG5Type.of(boundType), from, to);
    }

    public static final String FROM_FIELD = "from";
    public static final String TO_FIELD = "to";

    private final G5GenType type;
    @Nullable
    protected final T from;
    @Nullable
    protected final T to;

    protected Range(G5GenType type, T from, T to) {
        // Only checked when both bounds exist; for example, from 5 with to 3 throws
        // IllegalArgumentException, while from 5 with to null is accepted.
        Preconditions.checkArgument(from == null || to == null || from.compareTo(to) <= 0);
        this.type = type;
        this.from = from;
        this.to = to;
    }

    @Nullable
    public T getFrom() {
        return from;
    }

    @Nullable
    public T getTo() {
        return to;
    }

    public boolean contains(T value) {
        return (from == null || from.compareTo(value) <= 0) &&
               (to == null || to.compareTo(value) >= 0);
    }

    public boolean contains(Range<T> r) {
        // compare ranks a null bound of r below a set one on the from side and above it on the to
        // side, so an open side of r fails against a set bound. With this = [1..10] and r = (..5),
        // compare(1, null, -1) returns 1, and contains is false.
        return (from == null || compare(from, r.from, -1) <= 0) &&
               (to == null || compare(to, r.to, 1) >= 0);
    }

    public boolean intersects(Range<T> r) {
        return ((r.from == null && this.from == null) || ((r.from != null) && contains(r.from))) ||
               ((r.to == null && this.to == null) || ((r.to != null) && contains(r.to))) ||
               ((this.from != null) && r.contains(this.from));
    }

    @Override
    public IG5Type getG5Type() {
        return type;
    }

    @Override
    public String toString() {
        return "(" + (from == null ? "" : from.toString()) +
               ".." + (to == null ? "" : to.toString()) + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Range)) return false;
        Range<?> range = (Range<?>) o;
        return Objects.equals(from, range.from) && Objects.equals(to, range.to);
    }

    @Override
    public int hashCode() {
        return Objects.hash(from, to);
    }

    /**
     * Returns 0 when both are the same reference, including both null. onNull is the result when
     * only b1 is null, and its negation when only b2 is null.
     */
    private int compare(T b1, T b2, int onNull) {
        if (b1 == b2)
            return 0;

        if (b1 == null)
            return onNull;

        if (b2 == null)
            return -onNull;

        return b1.compareTo(b2);
    }
}
