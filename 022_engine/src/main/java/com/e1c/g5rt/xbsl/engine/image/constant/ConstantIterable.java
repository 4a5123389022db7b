/*
 * Builds a constant collection from a flat list of values, choosing the implementation from the
 * generic type's spec. Callers read the result back through getAsObjects and size.
 */
package com.e1c.g5rt.xbsl.engine.image.constant;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.collections.ReadableCollectionG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.types.collections.ReadableSetG5Type;
import com.google.common.base.Preconditions;

import java.util.Iterator;
import java.util.List;

public abstract class ConstantIterable {
    public static ConstantIterable create(List<Object> values, G5GenType type) {
        // The checks run in order, map first and then set, so the first base that matches decides
        // the class.
        if (type.getSpec().hasBaseWithSpec(ReadableMapG5Type.INSTANCE)) {
            return new ConstantMap(values, type);
        }
        if (type.getSpec().hasBaseWithSpec(ReadableSetG5Type.INSTANCE)) {
            return new ConstantSet(values, type);
        }
        // Any type that has none of the three readable bases throws IllegalArgumentException here.
        Preconditions.checkArgument(type.getSpec().hasBaseWithSpec(ReadableCollectionG5Type.INSTANCE));
        return new ConstantArray(values, type);
    }

    protected ConstantIterable(G5GenType type) {
        this.type = type;
    }

    /**
     * Returns the contents as one flat sequence; size() counts the elements this sequence yields.
     */
    public abstract Iterator<Object> getAsObjects();
    public abstract int size();

    public final G5GenType type;
}
