/*
 * Mutable G5 set built on a readable-set base class. Every mutator works on the inherited
 * innerSet, and asCollection exposes that same set. init, wrap and copy take a full type whose
 * spec must be exactly the set type with no unknown parameters. initOf, wrapItems and copyItems
 * instead build that type by specializing the set type with a known item type. Constructors only
 * assert that the type derives from the set type.
 */
package com.e1c.g5rt.types.collections.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeSetSource;
import com.e1c.g5rt.types.collections.SetG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection;
import com.e1c.g5rt.types.collections.iface.IG5Set;
import com.google.common.base.Preconditions;
import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class G5Set<T> extends G5ReadableSet<T> implements IG5Set<T> {

    protected G5Set(final G5GenType type) {
        super(type);
        // Checked only when assertions are enabled, while the factories below enforce an
        // exact-spec rule.
        assert type.getSpec().hasBaseWithSpec(SetG5Type.INSTANCE);
    }

    protected G5Set(final G5GenType type, final int initialCapacity) {
        super(type, initialCapacity);
        assert type.getSpec().hasBaseWithSpec(SetG5Type.INSTANCE);
    }

    protected G5Set(final G5GenType type, final Set<T> set, final boolean wrap) {
        super(type, set, wrap);
        assert type.getSpec().hasBaseWithSpec(SetG5Type.INSTANCE);
    }

    protected G5Set(final G5GenType type, final Iterable<? extends T> iterable) {
        super(type, iterable);
        assert type.getSpec().hasBaseWithSpec(SetG5Type.INSTANCE);
    }

    /**
     * Default backing set, ordered by insertion and sized by the given initial capacity.
     */
    public static <T> Set<T> initInner(final int size) {
        return new LinkedHashSet<>(size);
    }

    public static <T> G5Set<T> init(final G5GenType type) {
        // Rejects, with IllegalArgumentException, types that still have unknown parameters or a
        // spec other than the plain set type.
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == SetG5Type.INSTANCE);
        return new G5Set<>(type);
    }

    public static <T> G5Set<T> init(final G5GenType type, final int initialCapacity) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == SetG5Type.INSTANCE);
        return new G5Set<>(type, initialCapacity);
    }

    public static <T> G5Set<T> initOf(final IG5TypeSetSource itemsType) {
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(itemsType));
        // Derives the set type from the item type, which must not be unknown.
        return new G5Set<>(SetG5Type.INSTANCE.specialize(itemsType.asTypeSet()));
    }

    public static <T> G5Set<T> wrap(final G5GenType type, final Set<T> set) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == SetG5Type.INSTANCE);
        // Passes the caller's set with wrap = true, whereas copy hands the base class an iterable.
        return new G5Set<>(type, set, true);
    }

    public static <T> G5Set<T> wrapItems(final IG5TypeSetSource itemsType, final Set<T> set) {
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(itemsType));
        return new G5Set<>(SetG5Type.INSTANCE.specialize(itemsType.asTypeSet()), set, true);
    }

    public static <T> G5Set<T> copy(final G5GenType type, final Iterable<? extends T> iterable) {
        Preconditions.checkArgument(IG5Type.hasNoUnknownParams(type));
        Preconditions.checkArgument(type.getSpec() == SetG5Type.INSTANCE);
        return new G5Set<>(type, iterable);
    }

    public static <T> G5Set<T> copyItems(final IG5TypeSetSource itemsType,
                                         final Iterable<T> iterable) {
        Preconditions.checkArgument(!IG5TypeSetSource.isUnknown(itemsType));
        return new G5Set<T>(SetG5Type.INSTANCE.specialize(itemsType.asTypeSet()), iterable);
    }

    @Override
    public boolean add(final T item) {
        // Returns false when an equal item is already present.
        return this.innerSet.add(item);
    }

    @Override
    public boolean addAll(final IG5Iterable<? extends T> iterable) {
        return IG5Iterable.doOr(iterable, this.innerSet::addAll, this.innerSet::add, false);
    }

    @Override
    public boolean remove(final Object item) {
        return this.innerSet.remove(item);
    }

    @Override
    public boolean removeAll(final IG5Iterable<?> iterable) {
        return IG5Iterable.doOr(iterable, this.innerSet::removeAll, this.innerSet::remove, false);
    }

    @Override
    public boolean retainAll(final IG5Iterable<?> iterable) {
        // A readable collection is matched against its own backing collection directly. Any other
        // iterable is first copied into a HashSet so each membership test is a hash lookup. Items
        // missing from the argument are removed, and the result is true if any were removed.
        if (iterable instanceof IG5ReadableCollection) {
            IG5ReadableCollection<?> collection = (IG5ReadableCollection<?>)iterable;
            return this.innerSet.retainAll(collection.asCollection());
        }
        HashSet<?> set = Sets.newHashSet(iterable);
        return this.innerSet.retainAll(set);
    }

    @Override
    public void clear() {
        this.innerSet.clear();
    }

    @Override
    public Set<T> asCollection() {
        // Returns the live backing set, not a copy, so changes made through it show in this
        // object.
        return this.innerSet;
    }

}
