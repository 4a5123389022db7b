/*
 * Constant set built from a list of values and held in a CompactLinkedHashSet. It can be iterated
 * both directly and through getAsObjects, and equals compares elements in iteration order.
 */
package com.e1c.g5rt.xbsl.engine.image.constant;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.utils.common.collections.compact.CompactLinkedHashSet;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ConstantSet extends ConstantIterable implements Iterable {
    ConstantSet(List<Object> values, G5GenType type) {
        super(type);
        this.values = CompactLinkedHashSet.create(values);
        // This class declares its own type field, which hides the one in the base class. Both get
        // the same value, so reads through either type see it.
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConstantSet)) {
            return false;
        }
        ConstantSet that = (ConstantSet)o;
        if (!type.equals(that.type)) {
            return false;
        }
        if (values.size() != that.values.size()) {
            return false;
        }
        // The elements are compared in pairs by position, so equal contents in a different order
        // compare unequal.
        Iterator<Object> thisIt = values.iterator();
        Iterator<Object> thatIt = that.values.iterator();
        while (thisIt.hasNext()) {
            if (!thisIt.next().equals(thatIt.next())) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        return java8.util.Objects.hash(type, values);
    }

    @Override
    public Iterator iterator() {
        return values.iterator();
    }

    @Override
    public Iterator<Object> getAsObjects() {
        return values.iterator();
    }

    @Override
    public int size() {
        // Unlike ConstantMap, this counts elements one to one.
        return values.size();
    }

    public final Set<Object> values;
    public final G5GenType type;
}
