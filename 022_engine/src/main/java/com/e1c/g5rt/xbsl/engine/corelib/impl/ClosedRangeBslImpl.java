/*
 * Creates and reads closed ranges whose bounds are Comparable values, such as numbers or times.
 * Bounds are validated by the shared RangeBslImpl rule before ClosedRange is built. Both length
 * and duration compute to minus from through the engine's subtraction and differ only in the
 * result type they cast to.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ClosedRangeG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.vals.ClosedRange;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.IClosedRangeBslInterface;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalTime;

public final class ClosedRangeBslImpl implements IClosedRangeBslInterface<ClosedRange, Comparable> {
    public static final ClosedRangeBslImpl INSTANCE = new ClosedRangeBslImpl();

    private ClosedRangeBslImpl() {
    }

    /**
     * Bounds are checked first. After that, the type argument is cast to G5GenType, so a type of
     * another kind fails with ClassCastException.
     */
    @Override
    public ClosedRange create(IG5Type type, Comparable from, Comparable to, IBslProcess process) {
        RangeBslImpl.checkBounds(from, to, process);
        return ClosedRange.create((G5GenType) type, from, to);
    }

    @Override
    public Comparable getFrom(ClosedRange receiver) {
        return receiver.getFrom();
    }

    @Override
    public Comparable getTo(ClosedRange receiver) {
        return receiver.getTo();
    }

    /**
     * Suits ranges whose subtraction yields BigDecimal, such as numeric ones: [0, 10] gives 10 and
     * [1, 1] gives 0. Any other result fails the cast.
     */
    @Override
    public BigDecimal length(ClosedRange receiver, IBslProcess bslProcess) {
        return (BigDecimal) BslOperations.sub(bslProcess, receiver.getTo(), receiver.getFrom());
    }

    /**
     * Counterpart of length for bounds whose subtraction yields a Duration, such as the time range
     * among the test objects. Any other result fails the cast.
     */
    @Override
    public Duration duration(ClosedRange receiver, IBslProcess bslProcess) {
        return (Duration) BslOperations.sub(bslProcess, receiver.getTo(), receiver.getFrom());
    }

    @Override
    public List<ClosedRange> getTestObjects() {
        return Arrays.asList(
                ClosedRange.create(ClosedRangeG5Type.of(NumberG5Type.typeSet()), BigDecimal.valueOf(0), BigDecimal.valueOf(10)),
                ClosedRange.create(ClosedRangeG5Type.of(NumberG5Type.typeSet()), BigDecimal.valueOf(-10), BigDecimal.valueOf(-1)),
                ClosedRange.create(ClosedRangeG5Type.of(NumberG5Type.typeSet()), BigDecimal.valueOf(1), BigDecimal.valueOf(1)),
                ClosedRange.create(ClosedRangeG5Type.of(NumberG5Type.typeSet()), BigDecimal.valueOf(0), BigDecimal.valueOf(10_000)),
                ClosedRange.create(ClosedRangeG5Type.of(TimeG5Type.typeSet()), LocalTime.of(10, 0), LocalTime.of(12, 0))
        );
    }
}
