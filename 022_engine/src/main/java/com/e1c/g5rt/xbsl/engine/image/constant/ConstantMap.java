/*
 * Builds a constant map from a flat list of alternating keys and values and can give that flat
 * sequence back. Entries keep their insertion order, and equals compares entries in that order.
 */
package com.e1c.g5rt.xbsl.engine.image.constant;

import com.e1c.g5rt.types.G5GenType;
import com.google.common.collect.ImmutableMap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public final class ConstantMap extends ConstantIterable {
    ConstantMap(List<Object> values, G5GenType type) {
        super(type);
        Map<Object, Object> map = new LinkedHashMap<>();
        // The values are read in pairs, so [k1, v1, k2, v2] becomes {k1=v1, k2=v2}. An odd-length
        // list makes the last values.get(i + 1) throw IndexOutOfBoundsException. A repeated key
        // keeps its first position but takes the later value.
        for (int i = 0; i < values.size(); i += 2) {
            Object key = values.get(i);
            Object val = values.get(i + 1);
            map.put(key, val);
        }
        // ImmutableMap.copyOf keeps the LinkedHashMap order and rejects null keys or values with
        // NullPointerException.
        this.values = ImmutableMap.copyOf(map);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConstantMap)) {
            return false;
        }
        ConstantMap that = (ConstantMap)o;
        if (!type.equals(that.type)) {
            return false;
        }
        if (values.size() != that.values.size()) {
            return false;
        }
        // Entries are compared in pairs by position, so two maps with the same entries in a
        // different order are not equal.
        Iterator<Entry<Object, Object>> thisIt = values.entrySet().iterator();
        Iterator<Entry<Object, Object>> thatIt = that.values.entrySet().iterator();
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
    public Iterator<Object> getAsObjects() {
        final Iterator<Entry<Object, Object>> mapIterator = this.values.entrySet().iterator();
        // Yields each key and then its value. valueToRead holds the value that is still pending,
        // and null means nothing is pending, which works because the map cannot hold null values.
        return new Iterator<Object>() {
            @Override
            public boolean hasNext() {
                return (mapIterator.hasNext() || (valueToRead != null));
            }

            @Override
            public Object next() {
                if (valueToRead != null) {
                    Object curr = valueToRead;
                    valueToRead = null;
                    return curr;
                }
                Entry<Object, Object> currentPair = mapIterator.next();
                valueToRead = currentPair.getValue();
                return currentPair.getKey();
            }

            Object valueToRead = null;
        };
    }

    @Override
    public int size() {
        // Counts keys and values together to match getAsObjects: a map of 2 entries gives 4.
        return values.size() * 2;
    }

    public final Map<Object, Object> values;
}
