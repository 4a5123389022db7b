/*
 * Mutable array value that edits the innerList it inherits from G5ReadableArray. The static
 * factories first check the type: either every parameter is known and the spec is exactly
 * ArrayG5Type.INSTANCE, or the item type set is known. They then start an empty list, copy an
 * iterable, or keep a caller's list. Instance methods change that shared list directly. Range
 * operations go through the inherited subList, which returns innerList itself for the full range
 * and a backed view otherwise, so clearing, reversing or sorting the view changes the array in
 * place.
 */
package com.e1c.g5rt.types.collections.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection;
import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class G5Array<T> extends G5ReadableArray<T> implements IG5Array<T> {

    protected G5Array(IG5Type type) {
        super(type);
        assert type.getSpec().hasBaseWithSpec(ArrayG5Type.INSTANCE);
    }

    protected G5Array(IG5Type type, int initialCapacity) {
        super(type, initialCapacity);
        assert type.getSpec().hasBaseWithSpec(ArrayG5Type.INSTANCE);
    }

    protected G5Array(IG5Type type, Iterable<? extends T> iterable) {
        super(type, iterable);
        assert type.getSpec().hasBaseWithSpec(ArrayG5Type.INSTANCE);
    }

    /**
     * Keeps the given list itself rather than a copy, so the array and the caller's list see each
     * other's later changes.
     */
    protected G5Array(IG5Type type, List<T> list, boolean wrap) {
        super(type, list, true);
        assert type.getSpec().hasBaseWithSpec(ArrayG5Type.INSTANCE);
    }

    /**
     * Returns an empty ArrayList presized to size; the size only sets capacity, so the result's
     * size() is 0.
     */
    public static <T> List<T> initInner(int size) {
        return new ArrayList<>(size);
    }

    /**
     * Builds the array type from the item type set with ArrayG5Type.of and starts with an empty
     * ArrayList.
     */
    public static <T> G5Array<T> initOf(IG5TypeSetSource itemsType) {
        return new G5Array<>(ArrayG5Type.of(itemsType));
    }

    /**
     * Both checks throw IllegalArgumentException. A spec that merely has the array base is
     * rejected here, although the constructor assertion would accept it.
     */
    public static <T> G5Array<T> init(G5GenType type) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == ArrayG5Type.INSTANCE);
        return new G5Array<>(type);
    }

    public static <T> G5Array<T> init(G5GenType type, int initialCapacity) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == ArrayG5Type.INSTANCE);
        return new G5Array<>(type, initialCapacity);
    }

    /**
     * The list is kept, not copied, so edits through the array show up in list and the other way
     * round.
     */
    public static <T> G5Array<T> wrap(G5GenType type, List<T> list) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == ArrayG5Type.INSTANCE);
        return new G5Array<>(type, list, true);
    }

    /**
     * The cast is unchecked because list may hold a subtype of T; the array type comes from
     * itemsType, not from T.
     */
    @SuppressWarnings("unchecked")
    public static <T> G5Array<T> wrapItems(IG5TypeSetSource itemsType, List<? extends T> list) {
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(itemsType));
        return (G5Array<T>) new G5Array<>(ArrayG5Type.of(itemsType), list, true);
    }

    /**
     * The iterable is copied into a new ArrayList, so later changes to either side stay separate.
     */
    public static <T> G5Array<T> copy(G5GenType type, Iterable<? extends T> iterable) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == ArrayG5Type.INSTANCE);
        return new G5Array<>(type, iterable);
    }

    public static <T> G5Array<T> copyItems(IG5TypeSetSource itemsType, Iterable<? extends T> iterable) {
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(itemsType));
        return new G5Array<>(ArrayG5Type.of(itemsType), iterable);
    }

    /**
     * Each call returns a new mutable empty array, unlike G5ReadableArray.emptyOf, which wraps the
     * immutable empty list.
     */
    public static <T> G5Array<T> emptyOf(IG5TypeSetSource itemsType) {
        return initOf(itemsType);
    }

    @Override
    public void set(int index, T val) {
        innerList.set(index, val);
    }

    /**
     * A readable collection's backing collection is used as is. Any other iterable is copied once
     * into a HashSet, so each membership test during retainAll is a hash lookup. Returns true only
     * if some element was removed.
     */
    @Override
    public boolean retainAll(IG5Iterable<?> iterable) {
        boolean res;
        if (iterable instanceof IG5ReadableCollection) {
            IG5ReadableCollection<?> collection = (IG5ReadableCollection<?>) iterable;
            res = innerList.retainAll(collection.asCollection());
        } else {
            HashSet<?> set = Sets.newHashSet(iterable);
            res = innerList.retainAll(set);
        }
        return res;
    }

    @Override
    public void clear() {
        innerList.clear();
    }

    @Override
    public void removeRange(int from, int to) {
        // With from 0 and to equal to size, subList returns innerList itself, so the whole array
        // is cleared. Otherwise clearing the view removes [from, to): [a,b,c,d] with 1, 3 leaves
        // [a,d].
        subList(from, to).clear();
    }

    @Override
    public T removeAt(int index) {
        return innerList.remove(index);
    }

    @Override
    public boolean removeAll(IG5Iterable<?> iterable) {
        return IG5Iterable.doOr(iterable, innerList::removeAll, innerList::remove, false);
    }

    /**
     * Removes every equal element, not only the first: removing a from [a,b,a] leaves [b] and
     * returns true.
     */
    @Override
    public boolean remove(T item) {
        return innerList.removeAll(Collections.singletonList(item));
    }

    @Override
    public boolean remove(T item, boolean onlyFirst) {
        // Because item is typed T, remove(item) resolves to remove(Object) and drops only the
        // first equal element, never the element at an index.
        if (onlyFirst) {
            return innerList.remove(item);
        }
        return innerList.removeAll(Collections.singletonList(item));
    }

    @Override
    public void insertAll(IG5Iterable<? extends T> iterable, int index) {
        // A readable collection goes in with one addAll call. Otherwise index is advanced after
        // each add so the items keep their order: inserting x,y at 2 into [a,b,c] gives
        // [a,b,x,y,c].
        if (iterable instanceof IG5ReadableCollection) {
            innerList.addAll(index, ((IG5ReadableCollection<? extends T>) iterable).asCollection());
            return;
        }
        for (T item: iterable) {
            innerList.add(index++, item);
        }
    }

    @Override
    public void insert(T obj, int index) {
        innerList.add(index, obj);
    }

    @Override
    public boolean addAll(IG5Iterable<? extends T> iterable) {
        return IG5Iterable.doOr(iterable, innerList::addAll, innerList::add, false);
    }

    @Override
    public boolean add(T obj) {
        // ArrayList.add always succeeds, so true is returned unconditionally.
        innerList.add(obj);
        return true;
    }

    @Override
    public void reverse(int from, int to) {
        // Only [from, to) is reversed, in place through the view. sort below works the same way,
        // and Collections.sort is stable.
        Collections.reverse(subList(from, to));
    }

    @Override
    public void sort(int from, int to, Comparator<? super T> comparator) {
        Collections.sort(subList(from, to), comparator);
    }

    @Override
    public List<T> asCollection() {
        // Returns the live backing list, so edits through it change this array.
        return innerList;
    }
}
