package com.e1c.g5rt.xbsl.engine.image.constant;

import com.e1c.g5rt.types.G5GenType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * An array constant that keeps its values in the order of the input list.
 */
public final class ConstantArray extends ConstantIterable {
    /**
     * The values are copied, so later changes to the input list do not reach the constant. Null
     * items (the Null literal) are kept.
     */
    ConstantArray(List<Object> values, G5GenType type) {
        super(type);
        // The copy is also wrapped unmodifiable, so the public field cannot change it either.
        // equals and hashCode depend on it staying fixed. A null list throws NullPointerException
        // here.
        this.values = Collections.unmodifiableList(new ArrayList<>(values));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConstantArray)) {
            return false;
        }
        ConstantArray that = (ConstantArray)o;
        // Order counts: [1, 2] and [2, 1] of one type are different constants. The type must match
        // as well as the values.
        return type.equals(that.type) && values.equals(that.values);
    }

    @Override
    public int hashCode() {
        return java8.util.Objects.hash(type, values);
    }

    @Override
    public Iterator<Object> getAsObjects() {
        return values.iterator();
    }

    @Override
    public int size() {
        return values.size();
    }

    public final List<Object> values;
}
