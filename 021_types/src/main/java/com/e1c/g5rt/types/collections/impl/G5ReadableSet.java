/*
 * Gives a Java Set a G5 runtime type and exposes read-only set operations over it. The factories
 * check the type and then either share the caller's set (wrap, wrapItems, empty, emptyOf) or copy
 * elements into a new LinkedHashSet that keeps their first-seen order. copy() wraps the shared
 * immutable empty set for an empty Collection. union, intersection, difference and
 * symmetricDifference copy the matching Guava set view into a new G5ReadableSet. The result is
 * typed with this set's generic readable-set base.
 */
package com.e1c.g5rt.types.collections.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5Wrapper;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.collections.ReadableSetG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet;
import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import java8.util.Spliterator;
import java8.util.Spliterators;

public class G5ReadableSet<T> extends G5Wrapper
        implements IG5ReadableSet<T> {
    /**
     * Holds either a set created here or the caller's own set, so other code may share it.
     */
    protected final Set<T> innerSet;

    private final IG5Type type;

    protected G5ReadableSet(IG5Type type) {
        assert type.getSpec().hasBaseWithSpec(ReadableSetG5Type.INSTANCE);
        this.type = type;
        innerSet = new LinkedHashSet<>();
    }

    protected G5ReadableSet(IG5Type type, int initialCapacity) {
        assert type.getSpec().hasBaseWithSpec(ReadableSetG5Type.INSTANCE);
        this.type = type;
        innerSet = new LinkedHashSet<>(initialCapacity);
    }

    // Uses the given set directly instead of copying it
    protected G5ReadableSet(IG5Type type, Set<T> set, boolean wrap) {
        // The boolean only selects this overload and is never read.
        Preconditions.checkNotNull(set);
        assert type.getSpec().hasBaseWithSpec(ReadableSetG5Type.INSTANCE);
        this.type = type;
        innerSet = set;
    }

    protected G5ReadableSet(IG5Type type, Iterable<? extends T> iterable) {
        assert type.getSpec().hasBaseWithSpec(ReadableSetG5Type.INSTANCE);
        this.type = type;
        if (iterable instanceof Collection<?>) {
            // A Collection is copied in one step. Duplicates collapse, so copying [a, b, a] gives
            // a set of size 2 ordered [a, b].
            innerSet = new LinkedHashSet<>((Collection<? extends T>)iterable);
        } else {
            innerSet = new LinkedHashSet<>();
            // Other iterables are handed to IG5Iterable.doOr, which is given innerSet::addAll and
            // innerSet::add to fill the set.
            IG5Iterable.doOr(iterable, innerSet::addAll, innerSet::add, false);
        }
    }

    public static <T> G5ReadableSet<T> empty(G5GenType type) {
        return wrap(type, Collections.emptySet());
    }

    public static <T> G5ReadableSet<T> emptyOf(IG5TypeSetSource itemsType) {
        return wrapItems(itemsType, Collections.emptySet());
    }

    public static <T>
    G5ReadableSet<T> init(G5GenType type) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == ReadableSetG5Type.INSTANCE);
        return new G5ReadableSet<>(type);
    }

    public static <T>
    G5ReadableSet<T> wrap(G5GenType type, Set<T> set) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == ReadableSetG5Type.INSTANCE);
        return new G5ReadableSet<>(type, set, true);
    }

    public static <T>
    G5ReadableSet<T> wrapItems(IG5TypeSetSource itemsType, Set<T> set) {
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(itemsType));
        return new G5ReadableSet<>(ReadableSetG5Type.of(itemsType), set, true);
    }

    public static <T>
    G5ReadableSet<T> copy(G5GenType type, Iterable<? extends T> iterable) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == ReadableSetG5Type.INSTANCE);
        // An empty Collection is not copied; the result wraps the immutable empty set instead. An
        // empty iterable that is not a Collection still goes through the copying constructor.
        // copyItems never takes this shortcut.
        if (iterable instanceof Collection && ((Collection<?>)iterable).size() == 0) {
            return wrap(type, Collections.emptySet());
        } else {
            return new G5ReadableSet<>(type, iterable);
        }
    }

    public static <T>
    G5ReadableSet<T> copyItems(IG5TypeSetSource itemsType, Iterable<T> iterable) {
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(itemsType));
        return new G5ReadableSet<>(ReadableSetG5Type.of(itemsType), iterable);
    }

    @Override
    public final IG5Type getG5Type() {
        return type;
    }

    @Override
    public Spliterator<T> getSpliterator() {
        return Spliterators.spliterator(innerSet);
    }

    @Override
    public int size() {
        return innerSet.size();
    }

    @Override
    public boolean isEmpty() {
        return innerSet.isEmpty();
    }

    @Override
    public T single() {
        // Throws for both zero and more than one element, so it returns only when the set holds
        // exactly one item.
        if (innerSet.size() != 1)
            throw new IllegalStateException();
        return innerSet.iterator().next();
    }

    @Override
    public boolean contains(T item) {
        return innerSet.contains(item);
    }

    @Override
    public boolean containsAll(IG5Iterable<?> iterable) {
        // Passes innerSet::containsAll and innerSet::contains to IG5Iterable.doAnd, along with
        // true.
        return IG5Iterable.doAnd(iterable, innerSet::containsAll, innerSet::contains, true);
    }

    @Override
    public IG5ReadableSet<T> union(IG5ReadableSet<T> set) {
        // The result is always typed with this set's readable-set generic base, even when this
        // object's own type is a more specific one. Guava's union lists this set first and then
        // the argument's new items: {1,2} with {2,3} gives [1,2,3].
        return copy(type.getGenericBase(ReadableSetG5Type.INSTANCE),
            Sets.union(innerSet, set.asCollection()));
    }

    @Override
    public IG5ReadableSet<T> intersection(IG5ReadableSet<T> set) {
        // The Guava view is copied, so the result does not change if either operand changes later.
        // Disjoint sets give an empty view, which copy turns into the wrapped empty set.
        return copy(type.getGenericBase(ReadableSetG5Type.INSTANCE),
            Sets.intersection(innerSet, set.asCollection()));
    }

    @Override
    public IG5ReadableSet<T> difference(IG5ReadableSet<T> set) {
        // Keeps this set's elements that are not in the argument, in this set's order: {1,2,3}
        // minus {2} gives [1,3].
        return copy(type.getGenericBase(ReadableSetG5Type.INSTANCE),
            Sets.difference(innerSet, set.asCollection()));
    }

    @Override
    public IG5ReadableSet<T> symmetricDifference(IG5ReadableSet<T> set) {
        return copy(type.getGenericBase(ReadableSetG5Type.INSTANCE),
            Sets.symmetricDifference(innerSet, set.asCollection()));
    }

    @Override
    public Set<T> asCollection() {
        // Returns innerSet itself, not a copy. For a wrapped set this is the caller's original
        // set.
        return innerSet;
    }

    @Override
    public Iterator<T> iterator() {
        return innerSet.iterator();
    }

    @Override
    public boolean equals(Object obj) {
        return IG5ReadableSet.equals(this, obj);
    }

    @Override
    public String toString() {
        return innerSet.toString();
    }

    @Override
    public Object getWrappedValue() {
        return innerSet;
    }
}
