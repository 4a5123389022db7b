/*
 * Exposes the runtime's Range values to scripts: construction checks the bounds before building
 * the range, while bound lookups, containment and intersection are forwarded to Range itself. A
 * null bound stands for an open end, both in the bound check, which skips it, and in the text
 * form, which prints nothing for it.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.RangeG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.vals.Range;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.IRangeBslInterface;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.threeten.bp.LocalTime;

public final class RangeBslImpl implements IRangeBslInterface<Range, Comparable> {

    public static final RangeBslImpl INSTANCE = new RangeBslImpl();

    private RangeBslImpl() {
    }

    @Override
    public Range create(IG5Type type, Comparable from, Comparable to, IBslProcess process) {
        checkBounds(from, to, process);
        // Range.create takes a G5GenType, so a type object of any other class fails this cast with
        // ClassCastException.
        return Range.create((G5GenType) type, from, to);
    }

    @Override
    public Comparable getFrom(Range receiver) {
        return receiver.getFrom();
    }

    @Override
    public Comparable getTo(Range receiver) {
        return receiver.getTo();
    }

    @Override
    public boolean contains(Range receiver, Comparable value) {
        return receiver.contains(value);
    }

    @Override
    public boolean contains(Range receiver, Range<Comparable> range) {
        return receiver.contains(range);
    }

    @Override
    public boolean intersects(Range receiver, Range<Comparable> range) {
        return receiver.intersects(range);
    }

    @Override
    public String toString(Range receiver, IBslProcess process) {
        // Prints from..to with an empty side for a missing bound, so a range starting at 0 with no
        // end reads as the text of 0 followed by "..".
        return (receiver.getFrom() == null ? "" : process.toString(receiver.getFrom()))
                + ".." + (receiver.getTo() == null ? "" : process.toString(receiver.getTo()));
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    static void checkBounds(Comparable lb, Comparable ub, IBslProcess process) {
        // Only a lower bound strictly above the upper one fails: 5..3 is rejected, 3..3 is
        // allowed, and a null on either side always passes.
        if (lb != null && ub != null && lb.compareTo(ub) > 0) {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.range_wrong_bounds__0__1(process.toString(lb),
                process.toString(ub)));
        }
    }

    @Override
    public List<Range> getTestObjects() {
        // Four half-open samples: numbers from 0, numbers up to 10, times from 10:00 and times up
        // to 12:00.
        return Arrays.asList(
            Range.create(RangeG5Type.of(NumberG5Type.typeSet()), BigDecimal.valueOf(0), null),
            Range.create(RangeG5Type.of(NumberG5Type.typeSet()), null, BigDecimal.valueOf(10)),
            Range.create(RangeG5Type.of(TimeG5Type.typeSet()), LocalTime.of(10, 0), null),
            Range.create(RangeG5Type.of(TimeG5Type.typeSet()), null, LocalTime.of(12, 0))
        );
    }
}
