/*
 * Wraps an IG5Sequence so it can be passed where an iterable is expected. Iteration, isEmpty and
 * getSpliterator all throw UnsupportedOperationException, so callers must reach the data through
 * getSequence.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Sequence;
import com.e1c.g5rt.xbsl.engine.corelib.collections.IG5SequenceHolder;

import java.util.Iterator;

import java8.util.Spliterator;

@SuppressWarnings("rawtypes")
public class G5SequenceHolder<T> implements IG5SequenceHolder<T> {
    private final IG5Sequence<T> sequence;

    public G5SequenceHolder(IG5Sequence<T> sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<T> iterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isEmpty() {
        throw new UnsupportedOperationException();
    }

    public IG5Type getG5Type() {
        // Uses the first type argument of the sequence's generic type as the element type; a
        // sequence type that is not a G5GenType fails the cast.
        return IterableG5Type.of(G5TypeSet.typeSet(((G5GenType) sequence.getG5Type()).typeArg(0)));
    }

    public Spliterator<T> getSpliterator() {
        throw new UnsupportedOperationException();
    }

    @Override
    public IG5Sequence<T> getSequence() {
        return sequence;
    }
}
