/*
 * Read-only array value holding its elements in innerList, together with the IG5Type it was
 * created with; G5Array extends it and edits the same list. The static factories wrap a given
 * list, copy an iterable into a new ArrayList, or start empty. The factories that take a G5GenType
 * first check that it has no unknown parameters and a spec of exactly
 * ReadableArrayG5Type.INSTANCE. Range queries go through subList, which returns innerList itself
 * for the full range and a backed view otherwise, and map results back to whole-array indexes.
 */
package com.e1c.g5rt.types.collections.impl;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5Wrapper;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import java8.util.Spliterator;
import java8.util.Spliterators;

public class G5ReadableArray<T> extends G5Wrapper implements IG5ReadableArray<T> {
    
    /**
     * Shared with subclasses; depending on the constructor it is a fresh ArrayList or a caller's
     * list kept by reference.
     */
    protected final List<T> innerList;
    private final IG5Type type;
    
    protected G5ReadableArray(IG5Type type) {
        assert type.getSpec().hasBaseWithSpec(ReadableArrayG5Type.INSTANCE);
        this.type = type;
        this.innerList = new ArrayList<>();
    }
    
    protected G5ReadableArray(IG5Type type, int initialCapacity) {
        assert type.getSpec().hasBaseWithSpec(ReadableArrayG5Type.INSTANCE);
        this.type = type;
        this.innerList = new ArrayList<>(initialCapacity);
    }

    protected G5ReadableArray(IG5Type type, List<T> list, boolean wrap) {
        // The list is kept by reference, so the array reflects later changes to it. If the list is
        // unmodifiable, as with Collections.emptyList(), any mutation through a subclass fails.
        Preconditions.checkNotNull(list);
        assert type.getSpec().hasBaseWithSpec(ReadableArrayG5Type.INSTANCE);
        this.type = type;
        this.innerList = list;
    }

    protected G5ReadableArray(IG5Type type, Iterable<? extends T> iterable) {
        assert type.getSpec().hasBaseWithSpec(ReadableArrayG5Type.INSTANCE);
        this.type = type;
        // A Collection is copied in one step by the ArrayList constructor; other iterables are
        // handed to IG5Iterable.doOr with the list's addAll and add.
        if (iterable instanceof Collection<?>) {
            this.innerList = new ArrayList<>((Collection<? extends T>)iterable);
        } else {
            this.innerList = new ArrayList<>();
            IG5Iterable.doOr(iterable, innerList::addAll, innerList::add, false);
        }
    }
    
    /** Create empty readable array */
    public static <T> G5ReadableArray<T> emptyOf(IG5TypeSetSource itemsType) {
        // Wraps the immutable Collections.emptyList(), so the result stays at size 0.
        return wrapItems(itemsType, Collections.emptyList());
    }

    /** Create empty readable array with preset type params */
    public static <V> G5ReadableArray<V> empty(G5GenType type) {
        return wrap(type, Collections.emptyList());
    }

    /** Wrapping factory method */
    public static <V> G5ReadableArray<V> wrap(G5GenType type, List<V> list) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        // Rejects every other spec, including the mutable array spec, with
        // IllegalArgumentException.
        Preconditions.checkArgument(type.getSpec() == ReadableArrayG5Type.INSTANCE);
        return new G5ReadableArray<>(type, list, true);
    }

    @SuppressWarnings("unchecked")
    public static <V> G5ReadableArray<V> wrapItems(IG5TypeSetSource itemsType, List<? extends V> list) {
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(itemsType));
        return (G5ReadableArray<V>) new G5ReadableArray<>(ReadableArrayG5Type.of(itemsType), list, true);
    }

    public static <V> G5ReadableArray<V> copy(G5GenType type, Iterable<? extends V> iterable) {
        Preconditions.checkArgument(type.getSpec() == ReadableArrayG5Type.INSTANCE);
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        return new G5ReadableArray<>(type, iterable);
    }

    public static <V> G5ReadableArray<V> copyItems(IG5TypeSetSource itemsType, Iterable<? extends V> iterable) {
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(itemsType));
        return new G5ReadableArray<>(ReadableArrayG5Type.of(itemsType), iterable);
    }

    public static <T> G5ReadableArray<T> init(G5GenType type) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == ReadableArrayG5Type.INSTANCE);
        return new G5ReadableArray<>(type);
    }

    @Override
    public final IG5Type getG5Type() {
        return type;
    }
    
    @Override
    public Spliterator<T> getSpliterator() {
        return Spliterators.spliterator(innerList);
    }

    @Override
    public int size() {
        return innerList.size();
    }

    @Override
    public T get(int index) {
        return innerList.get(index);
    }

    @Override
    public G5Array<T> subArray(int from, int to) {
        // The item type is the first type argument of this type's ReadableArrayG5Type base. The
        // G5Array iterable constructor copies the range into a new ArrayList, so the returned
        // mutable array is independent of this one.
        G5TypeSet itemType = G5TypeSet.typeSet(type.getGenericBase(ReadableArrayG5Type.INSTANCE).typeArg(0));
        return new G5Array<>(ArrayG5Type.of(itemType), subList(from, to));
    }

    @Override
    public T single() {
        // Throws IllegalStateException for zero elements and for more than one.
        if (innerList.size() != 1) {
            throw new IllegalStateException();
        }
        return innerList.get(0);
    }

    @Override
    public T first() {
        checkNotEmpty();
        return innerList.get(0);
    }

    @Override
    public T last() {
        checkNotEmpty();
        return innerList.get(innerList.size() - 1);
    }

    @Override
    public boolean isEmpty() {
        return innerList.isEmpty();
    }

    @Override
    public int bound() {
        // Index of the last element: 2 for three elements, -1 when empty.
        return innerList.size() - 1;
    }

    @Override
    public @Nullable Integer findFromEnd(Object obj, int from, int to) {
        // lastIndexOf counts from the start of the view, so from is added back; in [a,b,c,b],
        // findFromEnd(b, 0, 2) returns 1. A missing element gives null, not -1.
        int result = subList(from, to).lastIndexOf(obj);
        return result == -1? null: from + result;
    }

    @Override
    public @Nullable Integer find(Object obj, int from, int to) {
        // In [a,b,c,b], find(b, 2, 4) finds b at view index 1 and returns 3.
        int result = subList(from, to).indexOf(obj);
        return result == -1? null: from + result;
    }

    @Override
    public boolean containsAll(IG5Iterable<?> iterable, boolean withRepeats) {
        // With withRepeats, each element of iterable needs its own occurrence here, duplicates
        // included: [a,a,b] contains [a,a] but not [a,a,a].
        if (!withRepeats) {
            return containsAll(iterable);
        }
        // A readable collection's size gives quick answers: an empty one is always contained, and
        // one larger than this array cannot be.
        if (iterable instanceof IG5ReadableCollection<?>) {
            IG5ReadableCollection<?> collection = (IG5ReadableCollection<?>) iterable;
            if (collection.size() == 0) {
                return true;
            }
            if (size() < collection.size()) {
                return false;
            }
        }
        // count required occurrences, then consume them while scanning this array
        HashMap<Object, Integer> counter = new HashMap<Object, Integer>();
        // Counting [a,a,a] gives a=3; scanning [a,a,b] lowers it to 1, and b is skipped because it
        // was never required.
        for (Object item: iterable) {
            Integer count = counter.get(item);
            count = count == null? 0: count;
            counter.put(item, count + 1);
        }
        for (Object item: innerList) {
            Integer count = counter.get(item);
            if (count == null) {
                continue;
            }
            // Counts never go below 0, so a surplus occurrence in this array is ignored rather
            // than turning the count negative.
            if (count == 0) {
                continue;
            }
            counter.put(item, count - 1);
        }
        // The distinct leftover counts decide the result: true when nothing was required or every
        // count reached 0. The example above leaves {1} and returns false.
        Collection<Integer> values = counter.values();
        HashSet<Integer> set = new HashSet<Integer>(values.size());
        set.addAll(values);
        return set.isEmpty() || set.size() == 1 && set.contains(0);
    }

    @Override
    public boolean contains(Object obj) {
        return innerList.contains(obj);
    }

    @Override
    public boolean containsAll(IG5Iterable<?> iterable) {
        // Multiplicity is ignored here: [a] contains [a,a].
        return IG5Iterable.doAnd(iterable, innerList::containsAll, innerList::contains, true);
    }

    @Override
    public Iterator<T> iterator() {
        return innerList.iterator();
    }

    @Override
    public boolean equals(Object o) {
        return IG5ReadableArray.equals(this, o);
    }

    @Override
    public String toString() {
        return innerList.toString();
    }

    @Override
    public List<T> asCollection() {
        return innerList;
    }

    @Override
    public Object getWrappedValue() {
        // The wrapped value is the live backing list, the same object asCollection returns.
        return innerList;
    }
    
    /**
     * Used by first and last so that an empty array fails with IllegalStateException rather than
     * IndexOutOfBoundsException.
     */
    protected void checkNotEmpty() {
        if (innerList.isEmpty()) {
            throw new IllegalStateException();
        }
    }
    
    /**
     * The full-range shortcut hands innerList itself to callers such as sort and clear, which then
     * act on it directly. from > to throws IllegalArgumentException here; other out-of-range
     * bounds are rejected by List.subList.
     */
    protected List<T> subList(int from, int to) {
        if (from == 0 && to == size()) {
            return innerList;
        }
        if (from > to) {
            throw new IllegalArgumentException();
        }
        return innerList.subList(from, to);
    }
}
